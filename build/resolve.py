#!/usr/bin/env python3
"""Resolves the AndroidX/Compose libraries the way Gradle does (highest version wins), which
plain Maven can't (exact version ranges, aar and jar types mixed, runtime-scoped API deps).

For each resolved library it puts a plain jar (an AAR's classes.jar) into a local repository
target/repo as vanilla.deps:<group>.<artifact>:<version> with no dependencies, and writes two
class-path poms, vanilla.deps:main-classpath:1 and vanilla.deps:test-classpath:1, that pom.xml
depends on. The AARs' res/ folders and packages go to target/aar for build/aapt.sh.
"""
import io
import json
import os
import re
import shutil
import sys
import urllib.request
import xml.etree.ElementTree as ET
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
M2 = os.path.expanduser("~/.m2/repository")
REPOS = ["https://repo.maven.apache.org/maven2", "https://dl.google.com/dl/android/maven2"]
TARGET = os.path.join(ROOT, "target")

MAIN = """
org.jetbrains.kotlin:kotlin-stdlib:2.1.20
org.jetbrains.kotlinx:kotlinx-coroutines-android:1.9.0
org.jetbrains.kotlinx:kotlinx-serialization-json-jvm:1.7.3
org.jetbrains.kotlinx:kotlinx-serialization-protobuf-jvm:1.7.3
androidx.compose.ui:ui-android:1.7.6
androidx.compose.foundation:foundation-android:1.7.6
androidx.compose.material:material-icons-extended-android:1.7.6
androidx.compose.material3:material3-android:1.3.1
androidx.activity:activity-compose:1.9.3
androidx.navigation:navigation-compose:2.8.5
androidx.core:core-ktx:1.13.1
androidx.media:media:1.7.0
androidx.lifecycle:lifecycle-runtime-ktx-android:2.8.7
androidx.lifecycle:lifecycle-viewmodel-compose:2.8.7
androidx.collection:collection-jvm:1.4.4
cafe.adriel.voyager:voyager-navigator-android:1.0.1
cafe.adriel.voyager:voyager-core-android:1.0.1
org.burnoutcrew.composereorderable:reorderable-jvm:0.9.6
com.akuleshov7:ktoml-core-jvm:0.5.1
dev.drewhamilton.poko:poko-annotations-jvm:0.18.2
net.jthink:jaudiotagger:3.0.1
com.google.android.material:material:1.12.0
"""
TEST = """
androidx.compose.ui:ui-test-junit4-android:1.7.6
androidx.compose.ui:ui-test-manifest:1.7.6
"""
# Robolectric and JUnit come through pom.xml itself. reorderable publishes only a jvm variant (its
# Gradle metadata has no android one); its runtime deps are Compose Desktop's, which the AndroidX
# Compose libraries above stand for.
SKIP = {"org.jetbrains.compose.foundation:foundation-desktop", "org.jetbrains.compose.ui:ui-util-desktop",
        "junit:junit", "org.hamcrest:hamcrest-core", "org.hamcrest:hamcrest-library", "org.hamcrest:hamcrest"}


def fetch(path):
    local = os.path.join(M2, path)
    if os.path.exists(local):
        return open(local, "rb").read()
    for repo in REPOS:
        try:
            data = urllib.request.urlopen(f"{repo}/{path}", timeout=60).read()
        except Exception:
            continue
        os.makedirs(os.path.dirname(local), exist_ok=True)
        with open(local, "wb") as f:
            f.write(data)
        return data
    return None


def base(g, a, v):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}"


def text(el, tag):
    x = el.find(tag)
    return x.text.strip() if x is not None and x.text else None


def strip_ns(tree):
    for el in tree.iter():
        el.tag = el.tag.split("}", 1)[-1]
    return tree


POMS = {}


def pom(g, a, v):
    key = (g, a, v)
    if key in POMS:
        return POMS[key]
    data = fetch(base(g, a, v) + ".pom")
    if data is None:
        raise SystemExit(f"not served: {g}:{a}:{v}")
    root = strip_ns(ET.fromstring(data))
    props, managed = {}, {}
    parent = root.find("parent")
    if parent is not None:
        pp = pom(text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version"))
        props.update(pp["props"])
        managed.update(pp["managed"])
    props["project.version"] = text(root, "version") or v
    props["project.groupId"] = text(root, "groupId") or g
    for p in root.findall("properties/*"):
        props[p.tag] = (p.text or "").strip()

    def sub(s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s

    for d in root.findall("dependencyManagement/dependencies/dependency"):
        dg, da, dv = sub(text(d, "groupId")), sub(text(d, "artifactId")), sub(text(d, "version") or "")
        if text(d, "scope") == "import":
            managed.update(pom(dg, da, dv)["managed"])
        else:
            managed[(dg, da)] = dv
    deps = []
    for d in root.findall("dependencies/dependency"):
        scope = text(d, "scope") or "compile"
        if scope not in ("compile", "runtime") or text(d, "optional") == "true":
            continue
        dg, da = sub(text(d, "groupId")), sub(text(d, "artifactId"))
        dv = sub(text(d, "version") or managed.get((dg, da), ""))
        dv = dv.strip("[]()").split(",")[0]
        deps.append((dg, da, dv))
    POMS[key] = {"props": props, "managed": managed, "deps": deps, "packaging": text(root, "packaging") or "jar"}
    return POMS[key]


def vkey(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r"[.\-]", v)]


def resolve(roots, pins):
    chosen = dict(pins)
    changed = True
    while changed:
        changed = False
        seen, queue = set(), [(g, a, chosen.get((g, a), v)) for g, a, v in roots]
        while queue:
            g, a, v = queue.pop()
            if (g, a) in seen or f"{g}:{a}" in SKIP:
                continue
            v = chosen.get((g, a), v)
            seen.add((g, a))
            for dg, da, dv in pom(g, a, v)["deps"]:
                if f"{dg}:{da}" in SKIP or not dv:
                    continue
                if (dg, da) not in chosen or ((dg, da) not in pins and vkey(dv) > vkey(chosen[(dg, da)])):
                    if chosen.get((dg, da)) != dv:
                        chosen[(dg, da)] = dv
                        changed = True
                queue.append((dg, da, chosen[(dg, da)]))
        for g, a, v in roots:
            chosen.setdefault((g, a), v)
        chosen = {k: chosen[k] for k in chosen if k in seen}
    return chosen


def install(g, a, v, libs):
    """Puts the jar of g:a:v into target/repo; returns its coordinates, or None for pom-only."""
    aid = f"{g}.{a}"
    dest = os.path.join(TARGET, "repo", "vanilla", "deps", aid, v)
    jar = os.path.join(dest, f"{aid}-{v}.jar")
    packaging = POMS[(g, a, v)]["packaging"]
    data = fetch(base(g, a, v) + ".aar") if packaging == "aar" else None
    if data is None:
        data = fetch(base(g, a, v) + ".jar")
        if data is None:
            data = fetch(base(g, a, v) + ".aar")
            if data is None:
                return None
            packaging = "aar"
        else:
            packaging = "jar"
    os.makedirs(dest, exist_ok=True)
    if packaging == "aar":
        z = zipfile.ZipFile(io.BytesIO(data))
        names = z.namelist()
        if "classes.jar" in names:
            with open(jar, "wb") as f:
                f.write(z.read("classes.jar"))
        else:
            return None
        manifest = z.read("AndroidManifest.xml").decode()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        if res:
            out = os.path.join(TARGET, "aar", aid)
            shutil.rmtree(out, ignore_errors=True)
            for n in res:
                z.extract(n, out)
            libs.append({"package": package, "res": os.path.join(out, "res")})
    else:
        with open(jar, "wb") as f:
            f.write(data)
    with open(os.path.join(dest, f"{aid}-{v}.pom"), "w") as f:
        f.write(f"<project><modelVersion>4.0.0</modelVersion><groupId>vanilla.deps</groupId>"
                f"<artifactId>{aid}</artifactId><version>{v}</version></project>\n")
    return aid, v


def classpath_pom(name, coords):
    dest = os.path.join(TARGET, "repo", "vanilla", "deps", name, "1")
    os.makedirs(dest, exist_ok=True)
    deps = "".join(f"<dependency><groupId>vanilla.deps</groupId><artifactId>{a}</artifactId>"
                   f"<version>{v}</version></dependency>" for a, v in sorted(coords))
    with open(os.path.join(dest, f"{name}-1.pom"), "w") as f:
        f.write(f"<project><modelVersion>4.0.0</modelVersion><groupId>vanilla.deps</groupId>"
                f"<artifactId>{name}</artifactId><version>1</version><packaging>pom</packaging>"
                f"<dependencies>{deps}</dependencies></project>\n")
    # Maven reads its own copy of this pom in ~/.m2 once it has one: refresh that copy too.
    cached = os.path.join(M2, "vanilla", "deps", name, "1", f"{name}-1.pom")
    if os.path.exists(cached):
        shutil.copy(os.path.join(dest, f"{name}-1.pom"), cached)


def parse(block):
    return [tuple(l.split(":")) for l in block.split()]


def main():
    main_roots, test_roots = parse(MAIN), parse(TEST)
    pins = {(g, a): v for g, a, v in main_roots}
    main_set = resolve(main_roots, pins)
    test_set = resolve(main_roots + test_roots, {**pins, **main_set})
    libs = []
    main_coords = [c for (g, a), v in sorted(main_set.items()) if (c := install(g, a, v, libs))]
    test_coords = [c for (g, a), v in sorted(test_set.items()) if (g, a) not in main_set and (c := install(g, a, v, libs))]
    classpath_pom("main-classpath", main_coords)
    classpath_pom("test-classpath", test_coords)
    with open(os.path.join(TARGET, "aar", "libs.json"), "w") as f:
        json.dump(libs, f, indent=1)
    print(f"resolved {len(main_coords)} main and {len(test_coords)} test libraries")


if __name__ == "__main__":
    sys.exit(main())

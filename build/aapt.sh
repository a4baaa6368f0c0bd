#!/bin/sh
# Makes com.kyant.vanilla.R and the R classes of the AARs whose code reads its own resources, and
# the resource apk Robolectric loads (target/vanilla.apk), with Debian's aapt over the API-29
# framework-res.apk. Run after build/resolve.py.
set -e
cd "$(dirname "$0")/.."
PACKAGES="androidx.activity androidx.compose.ui androidx.core androidx.customview.poolingcontainer
androidx.lifecycle.runtime androidx.lifecycle.viewmodel androidx.savedstate androidx.compose.foundation
androidx.compose.material3 androidx.compose.ui.graphics androidx.startup androidx.media
androidx.navigation.common androidx.navigation.compose"
rm -rf target/generated-sources/r target/aar-res
mkdir -p target/generated-sources/r target/aar-res
RES=""
EXTRA=""
for pkg in $PACKAGES; do
    dir=$(python3 -c "import json,sys; print(next(l['res'] for l in json.load(open('target/aar/libs.json')) if l['package']==sys.argv[1]))" "$pkg")
    cp -r "$dir" "target/aar-res/$pkg"
    # aapt v1 reads neither aapt2's <id name="x"/> nor android:lStar (API 31)
    find "target/aar-res/$pkg" -name "*.xml" -exec sed -i -e 's/<id name="\([^"]*\)"[^/]*\/>/<item type="id" name="\1"\/>/g' -e 's/ android:lStar="[^"]*"//g' -e '/<attr name="android:lStar"\/>/d' {} +
    RES="$RES -S target/aar-res/$pkg"
    EXTRA="$EXTRA:$pkg"
done
aapt package -f -m --auto-add-overlay --extra-packages "${EXTRA#:}" \
    -M src/main/AndroidManifest.xml -S src/main/res $RES \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/vanilla.apk
# put android:lStar (0x01010647) back into ColorStateListItem, after the other framework attrs
python3 - $(grep -rl "ColorStateListItem" target/generated-sources/r) <<'PY'
import re, sys
for path in sys.argv[1:]:
    src = open(path).read()
    m = re.search(r"ColorStateListItem = \{([^}]*)\}", src)
    ids = [x.strip() for x in m.group(1).split(",") if x.strip()]
    at = sum(1 for x in ids if x.startswith("0x0101"))
    ids.insert(at, "0x01010647")
    src = src[:m.start(1)] + ", ".join(ids) + src[m.end(1):]
    def shift(k):
        i = int(k.group(2))
        return f"{k.group(1)}{i + 1 if i >= at else i};"
    src = re.sub(r"(int ColorStateListItem_(?!android_color|android_alpha)\w+\s*=\s*)(\d+);", shift, src)
    src = src.replace("public static int ColorStateListItem_alpha", f"public static int ColorStateListItem_android_lStar={at};\n        public static int ColorStateListItem_alpha", 1)
    open(path, "w").write(src)
PY

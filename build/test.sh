#!/bin/sh
# The README's test command: resolves the class path, makes R and the resource apk, then runs
# Maven (extra arguments go to Maven).
set -e
cd "$(dirname "$0")/.."
python3 build/resolve.py
sh build/aapt.sh
rm -rf target/main-sources target/classes
mvn -B test "$@"

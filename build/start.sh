#!/bin/sh
# The README's start command: build/start.sh MUSIC_DIR [TAP...]. Builds as build/test.sh does,
# then runs the launcher (src/test/.../Start.kt) over MUSIC_DIR, tapping each TAP in order.
set -e
music="$(realpath "$1")"
shift
IFS='|'
exec "$(dirname "$0")/test.sh" -Dtest=Start -Dstart.music="$music" -Dstart.taps="$*"

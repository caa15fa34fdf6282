#!/bin/sh
# Compiles res/ + AndroidManifest.xml with Debian's aapt (v1):
#   - writes R.java under $GEN_DIR (a Maven source root, compiled with src/main/java)
#   - writes the binary resource package $APK that Robolectric loads (android_resource_apk)
# Called by exec-maven-plugin in generate-sources; usage:
#   aapt-package.sh MANIFEST RES_DIR GEN_DIR APK [FRAMEWORK_RES_APK]
set -eu
MANIFEST=$1
RES_DIR=$2
GEN_DIR=$3
APK=$4
FRAMEWORK=${5:-/usr/share/android-framework-res/framework-res.apk}

if ! command -v aapt >/dev/null 2>&1; then
    echo "aapt not found: apt-get install -y aapt android-framework-res (see .ci/run)" >&2
    exit 1
fi
if [ ! -f "$FRAMEWORK" ]; then
    echo "$FRAMEWORK not found: apt-get install -y android-framework-res (see .ci/run)" >&2
    exit 1
fi

mkdir -p "$GEN_DIR" "$(dirname "$APK")"
rm -f "$APK"
exec aapt package -f -m \
    -M "$MANIFEST" \
    -S "$RES_DIR" \
    -I "$FRAMEWORK" \
    -J "$GEN_DIR" \
    -F "$APK"

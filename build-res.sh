#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes in target/classes, and has
# Debian's aapt build R for the app and each library, and the resource package that Robolectric reads.
set -eu
cd "$(dirname "$0")"
t=target
mkdir -p $t/classes $t/generated-sources/r
res=() pkgs=()
for aar in $t/aar/*.aar; do
    d=${aar%.aar}
    rm -rf "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
    done
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    --extra-packages "$extra" -A src/main/assets -F $t/resources.ap_

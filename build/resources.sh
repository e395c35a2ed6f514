#!/bin/bash
# Compiles the app's and every AAR's resources with aapt2, links them against Debian's
# framework-res.apk, and writes one R.java per package (app, baselibs, each library).
set -e
target="$1"; base="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
out="$target/aapt"; gen="$target/generated-sources/r"
rm -rf "$out" "$gen"; mkdir -p "$out/lib" "$gen"
# Each AAR unpacked; its classes.jar (and libs/*.jar) go on the class path by way of the output folders.
unpack() { # <aar files folder> <classes folder>
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    d="$target/aar/$(basename "$f" .aar)"; [ -d "$d" ] && continue
    mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi; done
  done
}
unpack "$target/aar-files/main" "$target/classes"
unpack "$target/aar-files/test" "$target/test-classes"
# PictureSelector bundles uCrop without its util.FileUtils, which the app calls: that one class comes from uCrop itself.
unzip -q -o -d "$target/aar/ucrop" "$target/aar-files/ucrop/ucrop.aar" classes.jar
unzip -q -o -d "$target/classes" "$target/aar/ucrop/classes.jar" 'com/yalantis/ucrop/util/FileUtils.class'
overlays=(); packages=()
for aar in "$target"/aar/*/; do
  name=$(basename "$aar")
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    aapt2 compile --dir "$aar/res" -o "$out/lib/$name.zip"
    overlays+=(-R "$out/lib/$name.zip")
  fi
  if [ -f "$aar/R.txt" ] && [ -s "$aar/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
aapt2 compile --dir "$base/src/main/res" -o "$out/app.zip"
extra=$(IFS=:; echo "${packages[*]}:com.solsalin.baselibs")
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt2 link -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" \
  "${overlays[@]}" -R "$out/app.zip" --auto-add-overlay "${assets[@]}" \
  --stable-ids "$base/build/stable-ids.txt" \
  --java "$gen" --extra-packages "$extra" -o "$target/certify.ap_"

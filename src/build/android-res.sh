#!/usr/bin/env bash
# Android side of the Maven build, run at generate-sources:
# 1. unpacks the AARs that maven-dependency-plugin copied to target/aars/{main,test} and puts their classes
#    (classes.jar and libs/*.jar) into target/classes or target/test-classes, where every compiler and surefire see them;
# 2. copies each main AAR's res/ and react-native-splash-screen's res/ with the three rewrites that Debian's aapt (v1) needs;
# 3. compiles src/main/res with them against the framework resources into target/app-res.apk and final R classes
#    for the app, the two other app packages the code names, and every library package.
# Usage: android-res.sh <basedir> <build directory> <framework-res.apk>
set -euo pipefail
base=$1
target=$2
framework=$3
work=$target/aar-x
rm -rf "$work" "$target/aar-res" "$target/generated-sources/r"
mkdir -p "$work" "$target/aar-res" "$target/generated-sources/r" "$target/classes" "$target/test-classes"

res_args=()
packages="net.guojutech.ydxlm:cn.ydxlm.maplib"
for scope in main test; do
  classes=$target/classes
  [ "$scope" = test ] && classes=$target/test-classes
  mapfile -t aars < <(find "$target/aars/$scope" -name '*.aar' 2>/dev/null | sort)
  for aar in "${aars[@]}"; do
    name=$(basename "$aar" .aar)
    dir=$work/$name
    mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml R.txt -d "$dir" 2>/dev/null || true
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'module-info.class' 'META-INF/versions/*' 'META-INF/MANIFEST.MF' >/dev/null 2>&1
    done
    [ "$scope" = main ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      cp -r "$dir/res" "$target/aar-res/$name"
      res_args+=(-S "$target/aar-res/$name")
    fi
    if [ -s "$dir/R.txt" ]; then
      packages="$packages:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
    fi
  done
done

# react-native-splash-screen's res from npm (package.json): its values/refs.xml aliases layout/launch_screen to
# itself so that the library builds without an app; aapt v1 takes it for a second launch_screen next to the app's.
splash=$target/aar-res/react-native-splash-screen
cp -r "$base/node_modules/react-native-splash-screen/android/src/main/res" "$splash"
rm "$splash/values/refs.xml"
res_args+=(-S "$splash")
packages="$packages:org.devio.rn.splashscreen"

# aapt2-only constructs that aapt v1 rejects: <id name=".."/> items, formats on redefined android: attrs,
# and ids referenced in a layout before they are defined.
find "$target/aar-res" -path '*/values*/*.xml' -exec perl -pi -e \
  's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s{<attr\b[^>]*>}{my $t = $&; $t =~ s/\s+format="[^"]*"// if $t =~ /name="android:/; $t}ge' {} +
find "$target/aar-res" -path '*/layout*/*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -J "$target/generated-sources/r" --custom-package com.lorrera \
  --extra-packages "$(echo "$packages" | tr ':' '\n' | sort -u | grep -vx com.lorrera | paste -sd:)" \
  --output-text-symbols "$target" -F "$target/app-res.apk"

#!/usr/bin/env bash
# Unpacks the AARs that Maven fetched, puts their classes into target/classes, and links the app's and the AARs'
# resources with Debian's aapt: R classes for the app's R packages and each AAR's, and the resource APK that
# Robolectric reads (named in target/test-classes/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
out=$PWD/target; aars=$out/aars
mkdir -p $out/classes $out/generated-sources/r $out/test-classes/com/android/tools
S=(-S src/main/res); pk=(com.syvetor.business com.syvetor.main com.syvetor.web com.telmeno.core com.telmeno.core.baiducore
  com.telmeno.core.kuaishoucore com.telmeno.core.sigmobcore cn.syvetor.company.base)
for a in "$aars"/*.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$a")
  [ -f "$d/classes.jar" ] && (cd $out/classes && jar xf "$d/classes.jar")
  if [ -d "$d/res" ]; then
    S+=(-S "$d/res")
    pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $out/generated-sources/r \
  --extra-packages "$extra" -F $out/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.welvania.sir\n' \
  "$PWD/src/main/AndroidManifest.xml" "$out/resources.ap_" > $out/test-classes/com/android/tools/test_config.properties

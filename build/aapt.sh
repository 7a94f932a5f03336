#!/usr/bin/env bash
# Makes R (target/generated-sources/r) and the resources apk (target/resources.ap_) with Debian's
# aapt from src/main/res and each unpacked AAR's res/, and writes Robolectric's test_config.
set -euo pipefail
root=$1; aars=$2; out=$3
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools" "$out/assets"
res=(); pkgs=()
for dir in "$aars"/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
  --extra-packages "$extra" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$out/assets
android_resource_apk=$out/resources.ap_
android_custom_package=com.dorterio.app
CFG

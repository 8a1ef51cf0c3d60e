#!/usr/bin/env bash
# Makes R (for the app and every library package) and the resource APK that Robolectric loads:
# the app's res/ and every AAR's res/ in one run of Debian's aapt. Maven runs it at `initialize`.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar-res generated-sources/r && mkdir -p aar-res generated-sources/r assets
res=(); pkgs=()
for a in aars/*.aar; do
  d=aar-res/$(basename "$a" .aar)
  unzip -qqo "$a" 'res/*' AndroidManifest.xml -d "$d" || [ $? -eq 11 ]
  pkgs+=($(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
  [ -d "$d/res" ] || continue
  # Debian's aapt 1 with Android 10's framework refuses <id name=…/> and the lStar attribute.
  find "$d/res" -name '*.xml' -exec sed -i -E 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g;
    s/ android:lStar="[^"]*"//g; /<attr name="android:lStar"[[:space:]]*\/>/d' {} +
  res+=(-S "$d/res")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -J generated-sources/r -F resources.apk

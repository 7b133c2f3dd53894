#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes onto the class path, res/ into aapt), runs Debian's
# aapt to make R and the resource apk, and writes the config through which Robolectric loads them.
set -euo pipefail
pkg="$1"
base=$(pwd)
t="$base/target"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar"

unpack() { # $1 = aar, $2 = class output
  local d="$t/aar/$(basename "$1" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qq -o "$j" -x 'META-INF/*' -d "$2" 2>/dev/null
    done
  fi
  echo "$d"
}

res_args=(-S "$base/src/main/res")
extra=(com.parry.zxing com.darsh.multipleimageselect)
for a in "$t"/aars/*.aar; do
  d=$(unpack "$a" "$t/classes")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && extra+=("$p")
done
for a in "$t"/aars-test/*.aar; do
  [ -f "$t/aars/$(basename "$a")" ] || unpack "$a" "$t/test-libs" > /dev/null
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --min-sdk-version 19 \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.apk" \
  "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.apk
android_custom_package=$pkg
android_merged_manifest=$base/src/main/AndroidManifest.xml
PROPS

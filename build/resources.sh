#!/usr/bin/env bash
# Build step run by Maven in the initialize phase (see pom.xml):
# unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path
# (target/classes), links the app's and the libraries' resources with Debian's aapt into R classes
# and the resource apk that Robolectric reads, and writes Robolectric's test_config.properties.
set -euo pipefail
T=$(cd "$1" && pwd)
B=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/aar-res" "$T/classes" "$T/generated-sources/r"

packages=com.music.mp3cutter
res_args=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [[ ! -f "$dir/.unpacked" ]]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [[ -f $jar ]] && { unzip -qq -o "$jar" -x 'META-INF/*' -d "$T/classes" || (($? == 11)); }
    done
    # aapt v1 refuses three things in these libraries' res: mend them on a copy.
    if [[ -d "$dir/res" ]]; then
      cp -r "$dir/res" "$T/aar-res/$name"
      find "$T/aar-res/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      find "$T/aar-res/$name" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.unpacked"
  fi
  if [[ -d "$T/aar-res/$name" ]] && [[ -n "$(ls -A "$T/aar-res/$name")" ]]; then
    res_args+=(-S "$T/aar-res/$name")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages="$packages:$pkg"
  fi
done

assets="$B/src/main/assets"
mkdir -p "$T/empty-assets"; [[ -d $assets ]] || assets="$T/empty-assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$T/generated-sources/r" \
  -M "$B/src/main/AndroidManifest.xml" \
  -S "$B/src/main/res" "${res_args[@]}" \
  --extra-packages "$packages" \
  -I "$FRAMEWORK" \
  -A "$assets" \
  -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_custom_package=com.cymevik.easytimereminder
PROPS

#!/usr/bin/env bash
# Compiles the app's manifest and resources with the unpacked AARs' resources as overlays into
# target/resources.ap_ (assets from target/assets), generates the libraries' R classes into
# target/generated-sources/r, and writes Robolectric's test_config.properties.
set -euo pipefail
target=$1
basedir=$2
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$basedir/src/main/AndroidManifest.xml
gen=$target/generated-sources/r

res_args=()
packages=()
while read -r aar || [ -n "$aar" ]; do
  [ -n "$aar" ] || continue
  dir=$target/aar/$(basename "$aar" .aar)
  if [ -d "$dir/res" ]; then
    # aapt v1 does not know the <id name="x"/> shorthand.
    for f in "$dir"/res/values*/*.xml; do
      if [ -f "$f" ] && grep -q '<id ' "$f"; then
        sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' "$f"
      fi
    done
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    case " ${packages[*]} " in *" $pkg "*) ;; *) packages+=("$pkg") ;; esac
  fi
done < <(tr ':' '\n' < "$target/aar-all.txt")

# android:lStar (API 31) is missing from Debian's framework-res.apk: a second framework apk
# defines it under its real id.
extra=$target/aapt-extra
if [ ! -f "$extra/extra.apk" ]; then
  mkdir -p "$extra/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$extra/AndroidManifest.xml"
  cat > "$extra/res/values/attrs.xml" <<'XML'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
  aapt package -f -x -M "$extra/AndroidManifest.xml" -S "$extra/res" -F "$extra/extra.apk"
fi

mkdir -p "$target/assets"
rm -rf "$gen" && mkdir -p "$gen"
extra_packages=$(IFS=:; echo "${packages[*]}")
# aapt looks lStar up in framework-res.apk first and warns once per use: those lines are dropped.
{ aapt package -f -m --auto-add-overlay \
  -M "$manifest" -S "$basedir/src/main/res" "${res_args[@]}" \
  -A "$target/assets" \
  -I "$framework" -I "$extra/extra.apk" \
  --extra-packages "$extra_packages" \
  -J "$gen" -F "$target/resources.ap_" 2>&1; } | { grep -v -e 'For resource 0x01010647, entry index' -e 'ResTable_typeSpec entry count inconsistent' || true; }

# The app's own R classes are the project's R.java files.
app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
rm -f "$gen/${app_package//.//}/R.java"
find "$gen" -type d -empty -delete

props=$target/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$props")"
cat > "$props" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=$app_package
PROPS

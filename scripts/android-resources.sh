#!/usr/bin/env bash
# Puts the classes of the AARs that Maven copied to target/aar on the class path (main AARs into
# target/classes, test AARs into target/test-classes) and has Debian's aapt make R for the app and
# the AARs, and the resource package that Robolectric loads (target/resources.ap_).
set -euo pipefail
target=$1 gen=$2
root=$(cd "$target/.." && pwd)
mkdir -p "$target/classes" "$target/test-classes" "$gen"
res_args=(-S "$root/src/main/res") packages=()
for kind in main test; do
  out=$target/classes; [ "$kind" = test ] && out=$target/test-classes
  for aar in "$target/aar/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    [ "$kind" = test ] && [ -e "$target/aar/main/$(basename "$aar")" ] && continue
    dir=$target/aar/unpacked/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    [ "$kind" = main ] || continue
    if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f | head -n 1)" ]; then
      # aapt1 reads <item type="id" name="x"/> but not the short <id name="x"/>.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
      res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" --extra-packages "$extra" \
  -F "$target/resources.ap_"

#!/usr/bin/env bash
# Compiles the app's and the AARs' resources with Debian's aapt: writes the R classes, the
# resource apk that Robolectric loads, and Robolectric's test_config.properties. It also puts the
# AARs' classes where javac, kotlinc and the tests see them.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
t=$base/target
rm -rf "$t/aars" "$t/aar-res" "$t/generated-sources/r"
for f in "$t"/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p "$t/aars/$n" && unzip -qo "$f" -d "$t/aars/$n"
done
mkdir -p "$t/aar-res" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
args=()
pkgs=black.rock.reading:org.litepal
for d in "$t"/aars/*/; do
  n=$(basename "$d")
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"
  done
  if [ -d "$d/res" ]; then
    cp -r "$d/res" "$t/aar-res/$n"
    # Newer AAR resources hold three forms that this aapt rejects.
    find "$t/aar-res/$n" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#="@id/#="@+id/#g' {} +
    args+=(-S "$t/aar-res/$n")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # The first commit writes androidx.lifecycle.viewmodel.savedstate.R itself.
  [ -n "$p" ] && [ "$p" != androidx.lifecycle.viewmodel.savedstate ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$pkgs"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=xcksydq.com.jdhib
PROPS

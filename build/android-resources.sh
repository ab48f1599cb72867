#!/usr/bin/env bash
# Copies the sources that are in the build (all but those listed in build/excluded-sources.txt)
# and the outside SDKs' stand-ins (stubs/sdk) to the generated source dir, unpacks each AAR,
# puts its classes on the class path (target/classes), and compiles the app's res/ with every
# AAR's res/ through Debian's aapt into R classes and the resource APK that Robolectric loads
# (named in com/android/tools/test_config.properties).
# An AAR built on the old support library gets its class references moved to androidx by the
# jarjar rules in build/jetify/<AAR name up to its first dash>.rules when it is unpacked.
# Usage: android-resources.sh <aar dir> <generated source dir> <target dir> <R packages, colon-separated> <jarjar class path>
set -euo pipefail
aars=$1 gen=$2 target=$3 packages=$4 jarjar=$5
classes=$target/classes
rm -rf "$gen" && mkdir -p "$classes/com/android/tools" "$target/res-apk" "$gen"
cp -a src/main/java/. "$gen"/
if [ -d stubs/sdk ]; then cp -a stubs/sdk/. "$gen"/; fi
excluded=$(pwd)/build/excluded-sources.txt
(cd "$gen" && grep -v '^\s*\(#\|$\)' "$excluded" | xargs -r -d '\n' rm -f --)
res=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  name=$(basename "$dir") && rules=build/jetify/${name%%-*}.rules
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ] || [ "$rules" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    if [ -f "$rules" ]; then
      java -cp "$jarjar" org.pantsbuild.jarjar.Main process "$rules" "$dir/classes.jar" "$dir/jetified.jar"
      mv "$dir/jetified.jar" "$dir/classes.jar"
    fi
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*'
    # a Kotlin library's top-level functions are found through its module file
    [ -f "$jar" ] && unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$classes" 2>/dev/null || true
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -A src/main/assets \
  -J "$gen" --extra-packages "$packages" -F "$target/res-apk/resources.ap_"
here=$(pwd)
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/res-apk/resources.ap_
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_merged_assets=$here/src/main/assets
android_custom_package=ru.yandex.mobile.avia
PROPS

#!/bin/bash
# Build step (generate-sources): unpacks the AARs, jetifying those built on the support library, puts every AAR's classes on the class path
# (target/classes), makes R and the resource APK with Debian's aapt, writes Robolectric's test_config.properties,
# and copies the sources that are in the build (all but build/excluded-sources.txt, and the library stand-ins
# in stubs/ but the server) to target/app-src.
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  case "$n" in
    vlayout-*|core-0.9.6.0|library-1.4.2|ucrop-*)
      java -cp "$T/jetifier/*" build/Jetify.java "$f" "$T/jetified-$n.aar" && f="$T/jetified-$n.aar";;
  esac
  mkdir -p "$T/aar/$n" && unzip -q -o "$f" -d "$T/aar/$n"
done
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=(); pkgs=()
for d in "$T"/aar/*/; do
  case "$d" in */monitor-*|*/espresso-*) continue;; esac
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"; done
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  fi
done
rm -rf "$T/classes/META-INF"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"
find "$T/generated-sources/r" -name Manifest.java -delete  # the app keeps its own Manifest class
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.drarevan.iaphoto
P
rm -rf "$T/app-src" && mkdir -p "$T/app-src"
(cd src/main/java && find . -name '*.java' | sed 's|^\./||' | grep -vxF -f ../../../build/excluded-sources.txt \
  | tar -cf - -T - | tar -xf - -C "$T/app-src")
for d in stubs/*/; do
  [ "$d" = stubs/server/ ] || (cd "$d" && find . -name '*.java' | tar -cf - -T - | tar -xf - -C "$T/app-src")
done

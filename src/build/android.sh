#!/usr/bin/env bash
# Android build steps that Maven has no plugin for:
# unpack the AARs' classes into target/classes, make R with Debian's aapt,
# make the imlib service interface with Debian's aidl, and point Robolectric
# at the aapt-built resources.
set -euo pipefail
base=${1:-.}
cd "$base"
t=target
mkdir -p $t/aar $t/classes $t/generated-sources/r $t/generated-sources/aidl \
  $t/generated-test-resources/robolectric/com/android/tools

pkgs=com.quaneno.business:com.quaneno.commonlib:com.quaneno.discovery:com.quaneno.message:com.quaneno.personal:com.quaneno.project:com.lcodecore.tkrefreshlayout
resdirs=()
for f in $t/aar-files/*.aar; do
  [ -e "$f" ] || continue
  n=$(basename "$f" .aar); d=$t/aar/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unzip -q -o "$f" 'classes.jar' 'libs/*.jar' 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
  fi
  if [ ! -e "$d/.unpacked" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && unzip -q -o "$j" -d $t/classes
    done
    rm -f $t/classes/META-INF/MANIFEST.MF $t/classes/META-INF/*.SF $t/classes/META-INF/*.RSA $t/classes/META-INF/*.DSA
    touch "$d/.unpacked"
  fi
  if [ -s "$d/R.txt" ] && [ -d "$d/res" ]; then
    resdirs+=(-S "$d/res")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    pkgs="$pkgs:$p"
  fi
done

mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r --extra-packages "$pkgs" -F $t/resources.ap_

if [ -d src/main/aidl ]; then
  find src/main/aidl -name 'I*.aidl' | while read -r a; do
    aidl -Isrc/main/aidl -I/usr/share/android-framework-res -o$t/generated-sources/aidl "$a"
  done
fi

cat > $t/generated-test-resources/robolectric/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.quaneno.main
P

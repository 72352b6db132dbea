#!/bin/bash
# Run by Maven at generate-sources (pom.xml): puts the AARs' classes on the class path and compiles
# the app's and the AARs' resources with Debian's aapt into R sources and the resource APK that
# Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p "${1:-target}"
T=$(cd "${1:-target}" && pwd)
APP_PACKAGES=com.template.game.app:com.app.quick.template:quick.application.template:com.welrira.mediaplug
rm -rf $T/aar $T/assets $T/generated-sources/r
mkdir -p $T/aar $T/assets $T/classes $T/test-classes $T/generated-sources/r

# The lists have no trailing newline: read returns 1 on the last line.
runtime=$(cat $T/aars.txt || true)
all=$(cat $T/test-aars.txt || true)

res_args=()
packages=$APP_PACKAGES
unpack() { # aar, destination of its classes
  local aar=$1 out=$2 dir
  dir=$T/aar/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/*' 2>/dev/null || true
  for lib in "$dir"/libs/*.jar; do
    [ -f "$lib" ] && unzip -q -o "$lib" -d "$out" -x 'META-INF/*' 2>/dev/null || true
  done
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." $T/assets/
  if [ -d "$dir/res" ]; then
    # aapt 1 refuses three aapt2-era forms: rewrite them in the unpacked copy.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
      's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" (name="android:)/<attr $1/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; then
    packages=$packages:$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")
  fi
}
IFS=: read -ra list <<< "$runtime" || true
for aar in "${list[@]}"; do unpack "$aar" $T/classes; done
IFS=: read -ra tlist <<< "$all" || true
for aar in "${tlist[@]}"; do
  case ":$runtime:" in *":$aar:"*) ;; *) unpack "$aar" $T/test-classes ;; esac
done

[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res_args[@]}" \
  -A $T/assets -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$packages"

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_custom_package=com.ofjzwg.pruzqv.bayvht
EOF

#!/usr/bin/env bash
# Run by the build (pom.xml, generate-sources): Maven puts no AAR on a class path, so this unzips
# each AAR copied to target/aars, puts its classes on the class path (Robolectric's androidx.test
# ones beside them, for the tests), makes R for the app and the libraries with Debian's aapt, and tells
# Robolectric where the manifest and the resource package are.
set -e
mkdir -p target/classes target/test-libs target/test-classes/com/android/tools target/generated-sources/r
res=''; pkgs=''
for aar in target/aars/*.aar; do
    dir=${aar%.aar}; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    case $dir in */androidx.test*) out=target/test-libs;; *) out=target/classes;; esac
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d $out -x 'META-INF/*'; fi
    if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
    if [ -s "$dir/R.txt" ]; then pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
    --extra-packages "${pkgs#:}" -J target/generated-sources/r -F target/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=free.io.likeviews\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/target/resources.ap_" \
    > target/test-classes/com/android/tools/test_config.properties

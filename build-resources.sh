#!/usr/bin/env bash
# Run by Maven (generate-sources), after the AARs are copied into target/aar: puts their classes
# into target/classes, compiles the app's and the AARs' resources with Debian's aapt into
# target/chengji.ap_ with the R classes in target/generated-sources/r, and points Robolectric at
# them through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
GEN=$T/generated-sources/r
rm -rf "$T/aar-x" "$GEN"
mkdir -p "$T/classes/com/android/tools" "$T/aar-x" "$GEN"
res=() packages=()
for aar in "$T"/aar/*.aar; do
    dir=$T/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
    done
    if [ -d "$dir/res" ]; then
        # aapt1 knows neither <id name="x"/> nor the API 31 attribute android:lStar.
        find "$dir/res" -name '*.xml' -exec sed -i -e 's|<id name=|<item type="id" name=|' \
            -e '/<attr name="android:lStar"\/>/d' {} +
        res+=(-S "$dir/res")
    fi
    # An R class for each AAR whose code reads resources; recyclerview's and lifecycle-runtime's
    # are committed under src/main/java.
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -s "$dir/R.txt" ] && [ "$package" != androidx.recyclerview ] && [ "$package" != androidx.lifecycle.runtime ]; then
        packages+=("$package")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -A src/main/assets -J "$GEN" --extra-packages "$extra" -F "$T/chengji.ap_"
# The committed R classes stay: their numbers are pinned by res/values/public.xml.
rm "$GEN/com/seltazo/chengji/R.java"
# androidx.core reads ColorStateListItem_android_lStar, dropped above: it reads lStar instead.
sed -i 's|^\( *\)public static final int ColorStateListItem_lStar = \(.*\)|&\n\1public static final int ColorStateListItem_android_lStar = \2|' \
    "$GEN/androidx/core/R.java"
cat > "$T/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/chengji.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.seltazo.chengji
EOF

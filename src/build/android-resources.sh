#!/usr/bin/env bash
# Called by the pom at generate-sources, with the paths in MAIN_AARS, TEST_AARS, OUT, SRC and
# FRAMEWORK. Unpacks each AAR: its classes go to the main or test class path, its res to aapt.
# Debian's aapt then makes R for the app and the androidx libraries, and a resource apk that
# Robolectric reads through com/android/tools/test_config.properties.
set -eu

rm -rf "$OUT/aar" "$OUT/generated-sources/r"
mkdir -p "$OUT/aar" "$OUT/classes" "$OUT/test-classes/com/android/tools" "$OUT/generated-sources/r" "$OUT/assets"

unpack() {
    local aar=$1 classes=$2
    local dir="$OUT/aar/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    fi
    if [ -d "$dir/res" ]; then
        # Debian's aapt reads neither <id name="x"/> nor the platform attribute android:lStar.
        find "$dir/res" -name '*.xml' -exec sed -i \
            -e 's#<id name="\([^"]*\)"\s*/>#<item name="\1" type="id"/>#g' -e '/android:lStar/d' {} +
        libraries+=(-S "$dir/res")
    fi
}

libraries=()
for aar in $MAIN_AARS; do unpack "$aar" "$OUT/classes"; done
for aar in $TEST_AARS; do unpack "$aar" "$OUT/test-classes"; done

aapt package -f -m --auto-add-overlay -M "$SRC/AndroidManifest.xml" -S "$SRC/res" "${libraries[@]}" \
    -I "$FRAMEWORK" -J "$OUT/generated-sources/r" -F "$OUT/resources.ap_" \
    --extra-packages androidx.fragment:androidx.core:androidx.activity:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$SRC/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$OUT/assets
android_custom_package=com.app.mathequationsolver
EOF

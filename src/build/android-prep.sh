#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (see pom.xml); needs bash, unzip, aapt.
#   $1 = ${project.basedir}   $2 = ${project.build.directory}   $3 = extra R packages (colon-separated)
# Input : target/aar/main/*.aar (runtime AARs) and target/aar/test/*.aar (test-only AARs),
#         copied there by maven-dependency-plugin.
# Output: AAR classes.jar (+ libs/*.jar) unzipped into target/classes or target/test-classes,
#         R.java for the app, its extra packages and every AAR whose code uses its own R -> target/generated-sources/aapt,
#         resources.ap_ (compiled resources + binary manifest) and
#         target/test-classes/com/android/tools/test_config.properties for Robolectric's binary resources mode.
set -euo pipefail
BASE=$1; T=$2; EXTRA=${3:-}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
X=$T/aar-unpacked; GEN=$T/generated-sources/aapt; APK=$T/android/resources.ap_
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }
rm -rf "$X" "$GEN"; mkdir -p "$X" "$GEN" "$T/android" "$T/classes" "$T/test-classes/com/android/tools"

RES_ARGS=()
[ -d "$BASE/src/main/res" ] && RES_ARGS+=(-S "$BASE/src/main/res")
PKGS=$EXTRA
for scope in main test; do
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  for aar in "$T/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=$X/$scope/$(basename "$aar" .aar)
    mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$out"
    done
    rm -f "$out/META-INF/MANIFEST.MF"
    [ "$scope" = main ] && [ -d "$d/res" ] || continue
    # aapt (v1) does not know aapt2's <id name="x"/> shorthand.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    # android:lStar is API 31; Debian's framework-res is API 29. Drop it from the styleable (aliased again in R below).
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E '/<attr name="android:lStar"[[:space:]]*\/>/d' {} +
    RES_ARGS+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # an R class only for libraries whose code references their own R (no grep -q: SIGPIPE under pipefail)
    if [ -n "$pkg" ] && [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -a "${pkg//.//}/R\\$" >/dev/null; then
      PKGS=${PKGS:+$PKGS:}$pkg
    fi
  done
done

aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" "${RES_ARGS[@]}" \
  -J "$GEN" -F "$APK" ${PKGS:+--extra-packages "$PKGS"}

# androidx.core reads R.styleable.ColorStateListItem_android_lStar: alias it to the app-level lStar attr index.
find "$GEN" -name R.java -exec sed -i -E \
  's/^( *public static final int )ColorStateListItem_lStar( *= *[0-9]+;)/&\n\1ColorStateListItem_android_lStar\2/' {} +

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
PROPS

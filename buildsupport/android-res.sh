#!/usr/bin/env bash
# Run by Maven (maven-antrun-plugin, phase generate-sources) after maven-dependency-plugin (phase initialize)
# copied the AAR dependencies to target/aars/main (compile+runtime) and target/aars/test (test only).
#
#   android-res.sh <project basedir> <build directory> <app package> <extra R packages, ':'-separated> [framework]
#
# framework: the platform resources aapt links against (-I): an APK or jar holding resources.arsc and
# AndroidManifest.xml; default Debian's /usr/share/android-framework-res/framework-res.apk (Android 10, API 29).
#
# 1. unzips every AAR; its classes.jar and libs/*.jar are unpacked into target/classes
#    (main AARs) or target/test-classes (test AARs), so they are on Maven's compile and test class paths;
# 2. runs aapt (v1) over src/main/res plus every AAR's res/ (as overlays) and src/main/assets, giving
#    target/android/resources.ap_ and R.java for the app package, the extra packages and every AAR package;
# 3. writes com/android/tools/test_config.properties into target/test-classes for Robolectric.
# AAPT_NO_FIXUPS=1 skips the two rewrites of AAR values files below (only to see what aapt v1 rejects).
set -euo pipefail
BASE=$(cd "$1" && pwd); T=$2; APP_PKG=$3; EXTRA=${4:-}
FRAMEWORK=${5:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK not found (apt-get install android-framework-res)" >&2; exit 1; }
mkdir -p "$T"; T=$(cd "$T" && pwd)
OUT=$T/android; GEN=$T/generated-sources/r
# target/classes and target/test-classes are rebuilt from scratch on every build: AAR classes first, then
# the compilers' output (so a file dropped from buildsupport/sources.txt leaves no stale class behind)
rm -rf "$OUT/aar" "$OUT/ids" "$GEN" "$T/classes" "$T/test-classes"
mkdir -p "$OUT/aar" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

pkgs=()
resargs=()
for scope in main test; do
  dest=$T/classes; [ "$scope" = test ] && dest=$T/test-classes
  for aar in "$T/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=$OUT/aar/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$dest"
    done
    if [ "$scope" = main ]; then
      pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
      [ -n "$pkg" ] && pkgs+=("$pkg")
      if [ -d "$d/res" ] && [ -z "${AAPT_NO_FIXUPS:-}" ]; then
        # aapt v1 does not know two forms that newer AARs use (aapt2 accepts them):
        #   <id name="x"/>                       -> <item type="id" name="x"/>
        #   <attr format="..." name="android:x"/> inside a styleable -> <attr name="android:x"/>
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"[[:space:]]*/>#<attr name="\1"/>#g' {} +
      fi
      [ -d "$d/res" ] && resargs+=(-S "$d/res")
    fi
  done
done

# libraries published against the old support library are rewritten to AndroidX, as the app's build did
java -cp "$OUT/jetify/*" "$BASE/buildsupport/Jetify.java" "$T/classes"

# aapt v1 needs an id declared before a layout refers to it with @id/ (aapt2 does not): declare every such id
mkdir -p "$OUT/ids/values"
{ echo '<resources>'
  find "$OUT/aar" -path '*/res/layout*/*.xml' -exec grep -ohE '"@id/[A-Za-z0-9_]+"' {} + | sed -E 's#"@id/(.*)"#\1#' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$OUT/ids/values/ids.xml"
resargs+=(-S "$OUT/ids")

# every AAR package needs its own R class (the AARs' classes refer to them); plus the app's extra packages
extra=$( { printf '%s\n' "${pkgs[@]}"; tr ':' '\n' <<< "$EXTRA"; } | grep -v '^$' | grep -vx "$APP_PKG" | sort -u | paste -sd: -)
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${resargs[@]}" \
  "${assets[@]}" \
  -I "$FRAMEWORK" \
  --custom-package "$APP_PKG" \
  --extra-packages "$extra" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "android-res.sh: $(ls "$T/aars/main" 2>/dev/null | wc -l) main AARs, $(ls "$T/aars/test" 2>/dev/null | wc -l) test AARs, R for $(( $(tr ':' '\n' <<< "$extra" | wc -l) + 1 )) packages"

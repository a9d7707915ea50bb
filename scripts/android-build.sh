#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (after dependency:copy-dependencies put every AAR of the
# closure into target/aar-files). It
#  1. unzips each AAR to target/aar/<group.artifact-version>/ and its classes.jar + libs/*.jar into
#     target/classes, which Maven puts on the Kotlin, javac and Surefire class paths;
#  2. links the app's res/ and every AAR's res/ with Debian's aapt v1 against framework-res.apk (API 29)
#     into target/android/resources.ap_, writing R.java for the app package and for each AAR package
#     with a non-empty R.txt (--extra-packages; same ids everywhere);
#  3. writes com/android/tools/test_config.properties for Robolectric (binary resources).
# Usage: android-build.sh <basedir> <build dir>   env: AAPT FRAMEWORK_RES APP_PACKAGE
set -euo pipefail
BASE=$1; OUT=$2
AAPT=${AAPT:-aapt}; FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
for t in "$AAPT" unzip; do command -v "$t" >/dev/null || { echo "$t not found: run scripts/setup-tools.sh" >&2; exit 1; }; done
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: run scripts/setup-tools.sh" >&2; exit 1; }

CLASSES=$OUT/classes; GEN=$OUT/generated-sources/r; ANDROID=$OUT/android; CFG=$OUT/test-classes/com/android/tools
mkdir -p "$CLASSES" "$OUT/aar" "$CFG"

# 1. AARs (skipped when already unpacked from the same file by the same script)
shopt -s nullglob
for aar in "$OUT"/aar-files/*.aar; do
  d=$OUT/aar/$(basename "$aar" .aar)
  [ -f "$d/.stamp" ] && [ "$d/.stamp" -nt "$aar" ] && [ "$d/.stamp" -nt "$0" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -qq -o "$aar" -d "$d" -x 'lint.jar' 'jni/*' 'proguard.txt' 'annotations.zip'
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$CLASSES" -x 'META-INF/MANIFEST.MF'
    # built against the old support library: point its classes at AndroidX (scripts/jetify.py)
    if [ -f "$j" ] && [ "$(unzip -p "$j" | grep -ac 'android/support/' || true)" != 0 ]; then
      python3 "$(dirname "$0")/jetify.py" "$CLASSES" $(unzip -Z1 "$j" | grep '\.class$')
    fi
  done
  # aapt v1 vs. resources written for aapt2: <id name=".."/> shorthand -> <item type="id" ../>;
  # format= on android: attrs inside declare-styleable ("already defined", e.g. constraintlayout 2.1.x);
  # android:lStar (API 31, core 1.7+ ColorStateListItem) is unknown to framework-res API 29: declare it as an
  # app attr android_lStar, so R.styleable.ColorStateListItem_android_lStar still exists (it never gets a value)
  [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -E -i \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
      -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
  # <macro> (aapt2 only, MDC 1.7+): inline each @macro/NAME with its value, drop the declarations
  [ -d "$d/res" ] && grep -rqs '<macro ' "$d/res" && R=$d/res perl -0777 -i -pe '
      BEGIN { for my $f (glob("$ENV{R}/values*/*.xml")) { open my $h, "<", $f; local $/; my $s = <$h>;
                $m{$1} = $2 while $s =~ m#<macro name="([^"]+)">([^<]*)</macro>#g } }
      s#\s*<macro name="[^"]+">[^<]*</macro>##g; 1 while s#\@macro/([\w.]+)#$m{$1}#g' $(find "$d/res" -name '*.xml')
  # -v31+ dirs (dynamic colours: android:lStar, @android:color/system_*) cannot link against framework-res 29;
  # aapt v1 wants @+id for an id a layout names before it is declared (MDC 1.12 layouts)
  [ -d "$d/res" ] && find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype egrep -regex '.*-v(3[1-9]|[4-9][0-9])' -exec rm -rf {} +
  [ -d "$d/res" ] && find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  touch "$d/.stamp"
done

# 2. resources
rm -rf "$GEN" "$ANDROID"; mkdir -p "$GEN" "$ANDROID/assets"
args=(-S "$BASE/src/main/res")                       # the first -S wins on duplicates
pkgs=()
for d in "$OUT"/aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$ANDROID/assets/"
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
    [ -n "$p" ] && [ "$p" != "$APP_PACKAGE" ] && pkgs+=("$p")
  fi
done
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$ANDROID/assets/"
# the app's own library packages import their R from their own package: the same R is written there too
pkgs+=(com.telvilia.api com.telvilia.framework com.valmevik.ntadsdk)
extra=$( ((${#pkgs[@]})) && printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: - || true)

"$AAPT" package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 29 \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" "${args[@]}" -A "$ANDROID/assets" \
  -J "$GEN" ${extra:+--extra-packages "$extra"} -F "$ANDROID/resources.ap_"

# 3. Robolectric
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$ANDROID/resources.ap_
android_merged_assets=$ANDROID/assets
android_custom_package=$APP_PACKAGE
PROPS
echo "android-build: $(ls "$OUT"/aar-files | wc -l) AARs, $(( ${#args[@]} / 2 )) res dirs, $(find "$GEN" -name R.java | wc -l) R.java"

#!/bin/bash
# prepare-android.sh <basedir> <build dir> [app R packages, colon-separated]
# Unzips the AARs that Maven copied, puts their classes into target/classes and links all res/ with aapt,
# which writes every R class the code imports and the resource apk that Robolectric reads.
set -euo pipefail
BASE=$1; TARGET=$2
FW=/usr/share/android-framework-res/framework-res.apk
GEN=$TARGET/generated-sources/r
APK=$TARGET/resources.ap_
CLASSES=$TARGET/classes
APP_EXTRA_PACKAGES=${3:-}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$TARGET/aar" "$GEN"; mkdir -p "$TARGET/aar" "$GEN" "$CLASSES"
shopt -s nullglob
for f in "$TARGET"/aar-files/*.aar; do
  d=$TARGET/aar/$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 'jni/*' 'assets/*' 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qq -o "$j" -d "$CLASSES" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
  done
done

RES=(-S "$BASE/src/main/res")                             # app first: first -S wins
PKGS=()
[ -n "$APP_EXTRA_PACKAGES" ] && PKGS+=("$APP_EXTRA_PACKAGES")
for m in "$TARGET"/aar/*/AndroidManifest.xml; do
  d=$(dirname "$m")
  pkg=$(grep -o 'package="[^"]*"' "$m" | head -1 | sed 's/package="//; s/"//')
  [ -n "$pkg" ] && PKGS+=("$pkg")
  [ -d "$d/res" ] && RES+=(-S "$d/res")
done
EXTRA=$(printf "%s\n" "${PKGS[@]}" | tr ":" "\n" | awk "!seen[\$0]++" | paste -sd:)
echo "aapt: $(( ${#RES[@]} / 2 )) res folders; extra R packages: $EXTRA"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" "${RES[@]}" -A "$BASE/src/main/assets" \
  -J "$GEN" -F "$APK" --extra-packages "$EXTRA"

# The download module's menu (com.example.aria_jiandan.MainActivity) and the app's entry screen both name their
# layout R.layout.activity_main: the module's R points that name at its own layout, the rest of its R shared.
ARIA_R=$GEN/com/example/aria_jiandan/R.java
own=$(grep -o ' aria_jiandan_activity_main=0x[0-9a-f]*;' "$ARIA_R" | sed 's/.*=//; s/;//')
sed -i "s/ activity_main=0x[0-9a-f]*;/ activity_main=$own;/" "$ARIA_R"

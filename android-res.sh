#!/bin/bash
# Run by exec-maven-plugin (generate-sources) after maven-dependency-plugin copied the AARs to target/aar/{main,test}.
# Unzips them, puts their classes on the class path, links all res with aapt 1 (resources.apk + R.java for the app,
# feature and every AAR package) and writes Robolectric's test_config.properties.
set -euo pipefail
T=$1                                   # ${project.build.directory}
B=$(cd "$(dirname "$0")" && pwd)       # project base dir
APP_PKG=com.selviro.suoaiheadset       # package of src/main/AndroidManifest.xml
EXTRA_RES=()                           # more resource dirs of the app
EXTRA_PKGS=(com.selviro.ai)            # the AI module shares the app's res and needs its own R
FW=/usr/share/android-framework-res/framework-res.apk   # Debian android-framework-res (API 29)

[ -x /usr/bin/aapt ] && [ -f "$FW" ] || { echo "needs Debian's aapt and android-framework-res (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt" "$T/merged-assets"

# 0. unzip the AARs (the dependency plugin has no unarchiver for .aar)
for f in "$T"/aar/*/*.aar; do
  d=${f%.aar}
  [ "$f" -nt "$d" ] || continue
  rm -rf "$d"; unzip -qo "$f" -d "$d"
  # aapt2-only syntax that aapt 1 rejects: <id name=".."/>, a format on a re-declared android: attr,
  # and forward references to ids (@id/x before @+id/x)
  [ -d "$d/res" ] || continue
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
done

# 1. AAR classes
for kind in main test; do
  out=$T/classes; [ $kind = test ] && out=$T/test-classes
  for d in "$T"/aar/$kind/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
  done
done

# 2. resources: app res first (highest priority), then feature res, then AAR res
S=(-S "$B/src/main/res"); for r in "${EXTRA_RES[@]+"${EXTRA_RES[@]}"}"; do S+=(-S "$r"); done
PKGS=("${EXTRA_PKGS[@]}")
for d in "$T"/aar/main/*/; do
  [ -d "${d}res" ] && S+=(-S "${d}res")
  [ -d "${d}assets" ] && cp -r "${d}assets/." "$T/merged-assets/"
  # a library needs its own R class when its R.txt lists symbols
  if [ -s "${d}R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)")
  fi
done
[ -d "$B/src/main/assets" ] && cp -r "$B/src/main/assets/." "$T/merged-assets/"
PKGS_JOINED=$(printf '%s\n' "${PKGS[@]}" | grep -vx "$APP_PKG" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -I "$FW" "${S[@]}" -A "$T/merged-assets" \
  --min-sdk-version 24 --target-sdk-version 34 \
  -J "$T/generated-sources/aapt" --extra-packages "$PKGS_JOINED" \
  -F "$T/resources.apk"

# 3. Robolectric binary-resources config
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$T/merged-assets
android_resource_apk=$T/resources.apk
android_custom_package=$APP_PKG
EOF

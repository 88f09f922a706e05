#!/usr/bin/env bash
# Maven's generate-sources step (pom.xml), after the AARs are copied into target/aar:
#  - copies src/main/java, less the files listed in build/pending-sources.txt, to target/compile-src;
#  - puts each AAR's classes where javac, kotlinc and surefire see them (target/classes);
#  - runs Debian's aapt over src/main/res and the AARs' res: R for the app and for every library
#    package that reads its own R, and the resource apk that Robolectric loads;
#  - writes BuildConfig and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$target/compile-src" && mkdir -p "$target/compile-src"
(cd src/main/java && find . -type f | sed 's|^\./||' | sort) \
  | grep -vxF -f <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' build/pending-sources.txt) \
  | tar -C src/main/java -cf - -T - | tar -C "$target/compile-src" -xf -

mkdir -p "$target/classes" "$target/aar-res"
packages=()
for file in "$target"/aar/*.aar; do
  name=$(basename "$file" .aar) aar=$target/aar/$(basename "$file" .aar)
  rm -rf "$aar" && unzip -q "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$target/classes"
  for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"; done
  if [ -s "$aar/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
  if [ -d "$aar/res" ]; then
    # aapt1 rejects three newer forms in library resources: rewrite them in a copy.
    rm -rf "$target/aar-res/$name" && cp -r "$aar/res" "$target/aar-res/$name"
    find "$target/aar-res/$name" -path '*/values*/*.xml' -exec perl -pi -e \
      's/<id name=/<item type="id" name=/g; s#</id>#</item>#g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*"\s+(name="android:)/<attr $1/g' {} +
    find "$target/aar-res/$name" -name '*.xml' ! -path '*/values*/*' -exec perl -pi -e 's#"\@id/#"\@+id/#g' {} +
  fi
done

res_args=(-S src/main/res)
for dir in "$target"/aar-res/*/; do res_args+=(-S "$dir"); done
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'com.caltatro.passwordvault' | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$framework" \
  -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"

# BuildConfig, with the version the manifest gives.
manifest_attr() { sed -n "s/.*android:$1=\"\([^\"]*\)\".*/\1/p" src/main/AndroidManifest.xml | head -1; }
cat > "$target/generated-sources/r/com/caltatro/passwordvault/BuildConfig.java" <<EOF
package com.caltatro.passwordvault;

public final class BuildConfig {
  public static final int VERSION_CODE = $(manifest_attr versionCode);
  public static final String VERSION_NAME = "$(manifest_attr versionName)";
}
EOF

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.caltatro.passwordvault
EOF

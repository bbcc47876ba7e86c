#!/usr/bin/env bash
# Android glue for the Maven build (called by pom.xml in generate-sources):
#  1. stages the sources that are in the build (README "Left out of the build" lists the rest),
#  2. puts the classes of the unpacked AARs on the compilers' class path (target/classes),
#  3. runs Debian's aapt to make R for the app and every library package, and the resource package,
#  4. writes the test_config.properties through which Robolectric finds the resources and manifest.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
target=$root/target
mkdir -p "$target/staged-src" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

# 1. Sources: src/main/java and stubs/android, less the README's "Left out of the build" entries.
excludes=$target/excludes.txt
awk '/^## Left out of the build/{on=1; next} /^## /{on=0} on && /^- `/' README.md \
  | sed -E 's/^- `([^`]*)`.*/\1/' > "$excludes"
rsync -a --delete --delete-excluded --exclude-from="$excludes" src/main/java/ stubs/android/ "$target/staged-src/"

# 2. Library classes from the AARs (copied to target/aar-files by maven-dependency-plugin).
mkdir -p "$target/aars"
for file in "$target"/aar-files/*.aar; do
  dir=$target/aars/$(basename "$file" .aar)
  [ -d "$dir" ] && continue
  unzip -qo "$file" -d "$dir"
  # aapt 1 reads <item type="id"> but not the newer <id> tag.
  [ -d "$dir/res" ] && find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
done
for aar in "$target"/aars/*/; do
  [ -f "$aar/classes.jar" ] && [ ! -f "$aar/.unzipped" ] && unzip -qo "$aar/classes.jar" -d "$target/classes" && touch "$aar/.unzipped"
  for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"; done
done

# Test-only AARs (Robolectric's androidx.test): their classes go to the tests' class path.
for file in "$target"/test-aar-files/*.aar; do
  [ -f "$file" ] || continue
  unzip -qo -p "$file" classes.jar > "$target/test-aar.jar" && unzip -qo "$target/test-aar.jar" -d "$target/test-classes"
done
rm -f "$target/test-aar.jar"

# 3. Resources: one aapt call for the app and each AAR that has resources.
res_args=() packages=()
for aar in "$target"/aars/*/; do
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] || continue
  res_args+=(-S "$aar/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"

# 4. Robolectric's resource configuration.
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=no.lorlanor.admin
PROPS

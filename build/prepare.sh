#!/usr/bin/env bash
# The steps that Android's Gradle plugin would take, for Maven (called in generate-sources):
#  1. each library AAR (target/aars, target/test-aars) unpacked: its classes on the class path, its res/ to aapt;
#  2. Debian's aapt makes R for cgc.citylink and the resource apk that Robolectric loads; each library package gets
#     an R whose classes extend the app's, so that one set of ids serves all;
#  3. the source tree the compilers read: src/main/java less the files listed in build-excluded.txt
#     (every file when the first argument is "true": the all-files profile).
set -euo pipefail
cd "$(dirname "$0")/.."
ALL=${1:-false}
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r

# 1. AARs
declare -A main_aar=()
for aar in $T/aars/*.aar; do main_aar[$(basename "$aar")]=1; done
resargs=()
packages=()
for aar in $T/aars/*.aar $T/test-aars/*.aar; do
  name=$(basename "$aar" .aar)
  [ "$aar" != "$T/aars/$name.aar" ] && [ -n "${main_aar[$name.aar]:-}" ] && continue
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # old aapt: <id> tags, format= on android: attrs, android:lStar (API 31), forward @id references in layouts
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name=#<item type="id" name=#g' -e 's#</id>#</item>#g' -e '/<attr name="android:lStar"\/>/d' \
        -e 's#(<attr) format="[a-z|]+" (name="android:[A-Za-z]+")#\1 \2#g' \
        -e 's#(<attr name="android:[A-Za-z]+") format="[a-z|]+"#\1#g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  if [ -n "${main_aar[$name.aar]:-}" ]; then out=$T/classes; else out=$T/test-classes; fi
  if [ ! -f "$dir/.unpacked" ]; then
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$out"
      # Kotlin finds top-level functions (viewModelScope, ...) through each module's .kotlin_module
      [ -f "$jar" ] && { unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$out" 2>/dev/null || true; }
      # libraries built on the old support library (ViewPropertyObjectAnimator) are pointed at androidx
      pattern=(-e 'android/support/v4/util/' -e 'android/support/v4/view/' -e 'android/support/percent/')
      if [ -f "$jar" ] && [ "$(unzip -p "$jar" '*.class' 2>/dev/null | grep -a -c "${pattern[@]}")" != 0 ]; then
        for c in $(unzip -Z1 "$jar" '*.class'); do
          if grep -q "${pattern[@]}" "$out/$c"; then python3 build/jetify.py "$out/$c"; fi
        done
      fi
    done
    touch "$dir/.unpacked"
  fi
  if [ ! -f "$dir/.kotlin_module" ]; then
    # Kotlin finds a library's top-level functions (isVisible, findNavController, textChanges) through its module file
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$out" 2>/dev/null || true; }
    done
    touch "$dir/.kotlin_module"
  fi
  [ "$out" = "$T/classes" ] || continue
  [ -d "$dir/res" ] && resargs+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

# 2. R and the resource apk
appres=()
[ -d src/main/res ] && appres=(-S src/main/res)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${appres[@]}" "${resargs[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/resources.ap_
R=$T/generated-sources/r/cgc/citylink/R.java
sed -i 's/public static final class/public static class/' "$R"
classes=$(sed -n 's/^    public static class \([a-z_]*\) {/\1/p' "$R")
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
  [ "$pkg" = cgc.citylink ] && continue
  d=$T/generated-sources/r/${pkg//.//}; mkdir -p "$d"
  { echo "package $pkg;"; echo "public final class R {"
    for c in $classes; do
      if [ "$c" = styleable ] && grep -qE ' ColorStateListItem_lStar ?=' "$R"; then
        # android:lStar is unknown to API 29's aapt: core's index for it reads the app attribute lStar instead
        echo "  public static final class styleable extends cgc.citylink.R.styleable {"
        echo "    public static final int ColorStateListItem_android_lStar = ColorStateListItem_lStar; }"
      else echo "  public static final class $c extends cgc.citylink.R.$c {}"; fi
    done
    echo "}"; } > "$d/R.java"
done
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=cgc.citylink
PROPS

# 3. the sources to compile
rm -rf $T/build-src
cp -as "$PWD/src/main/java" $T/build-src
if [ "$ALL" != true ]; then
  grep -vE '^\s*(#|$)' build-excluded.txt | awk '{print $1}' | sed 's#^src/main/java/##' | \
    while read -r f; do rm -f "$T/build-src/$f"; done
fi

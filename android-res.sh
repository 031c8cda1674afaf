#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources).
# usage: android-res.sh <basedir> <build dir> <app package>
#  1. unzip each target/aar-files/{main,test}/*.aar to target/aar/{main,test}/<name>/
#  2. unzip each aar's classes.jar (+ libs/*.jar) into target/classes or target/test-classes
#  3. aapt: R.java for the app + every library with resources, and target/resources.apk
#  4. write com/android/tools/test_config.properties for Robolectric (binary resources)
set -euo pipefail
base=$1; build=$2; pkg=$3
aars=$build/aar; gen=$build/generated-sources/r; classes=$build/classes
cfg=$build/generated-test-resources/android/com/android/tools
mkdir -p "$aars" "$gen" "$classes" "$cfg"
x() { mkdir -p "$2"; if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }

for scope in main test; do
  [ $scope = main ] && out=$classes || out=$build/test-classes
  for f in "$build"/aar-files/$scope/*.aar; do
    [ -f "$f" ] || continue
    d=$aars/$scope/$(basename "$f" .aar)
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; x "$f" "$d"
      # refresh-layout-kernel is built against android.support: Jetifier moves it to AndroidX, as a Gradle build does
      if [[ $d == *refresh-layout-kernel ]]; then
        java -cp "$build/jetifier/*" "$base/Jetify.java" "$d/classes.jar" "$d/jetified.jar" && mv "$d/jetified.jar" "$d/classes.jar"
      fi
      # newer AGP writes <id name="x"/>, Debian's aapt (v1) only knows <item type="id" name="x"/>
      { grep -rl '<id name=' "$d" --include='*.xml' || true; } | xargs -r sed -i 's/<id name=\("[^"]*"\)\s*\/>/<item type="id" name=\1\/>/g'
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then x "$j" "$out"; fi; done
  done
done

# library res dirs; aapt gives the FIRST -S precedence, so dependents (material, appcompat) go first
res_args=(); pkgs=(androidx.legacy.v4 com.ecgchart)
first=("$aars"/main/com.google.android.material.material "$aars"/main/androidx.appcompat.appcompat)
for d in "${first[@]}" $(ls -d "$aars"/main/* | grep -v -e '/com.google.android.material.material$' -e '/androidx.appcompat.appcompat$'); do
  if [ ! -d "$d/res" ] || [ -z "$(ls -A "$d/res")" ]; then continue; fi
  res_args+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --extra-packages "$extra" -F "$build/resources.apk"

cat > "$cfg/test_config.properties" <<PROPS
android_resource_apk=$build/resources.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$pkg
PROPS
echo "aapt: R for $pkg + ${#pkgs[@]} packages -> $gen ; apk -> $build/resources.apk"

#!/usr/bin/env bash
# Android resource step of the Maven build (phase generate-sources):
#  - jetifies the support-library AARs (FastAdapter 2, stickyheaders, android-job, ...) to androidx,
#  - unpacks every AAR copied by maven-dependency-plugin and puts its classes.jar on the class path
#    (target/classes for main AARs, target/test-classes for test-only ones),
#  - rewrites aapt2-only library resources so that Debian's aapt v1 accepts them,
#  - runs aapt against Debian's framework-res.apk: R.java for the app and every library package, resources.ap_,
#  - writes the test_config.properties that Robolectric reads.
set -euo pipefail
T=${1:-target}
M2=${2:-$HOME/.m2/repository}
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

x() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$(realpath "$1")"); fi; }

mkdir -p "$T/aar/x" "$T/aar/jetified" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt"

# 1. jetify the AARs that are not androidx / material (the jetifier copies those without support-library references)
pairs=()
for aar in "$T"/aar/main/*.aar; do
  n=$(basename "$aar")
  case "$(unzip -p "$aar" AndroidManifest.xml | sed -n 's/.*package="\([^"]*\)".*/\1/p' | head -1)" in
    androidx.*|com.google.android.material*) continue;;
  esac
  out="$T/aar/jetified/$n"
  sum=$(cksum < "$aar")
  if [ ! -f "$out" ] || [ "$(cat "$out.sum" 2>/dev/null)" != "$sum" ]; then pairs+=("$aar" "$out"); echo "$sum" > "$out.sum"; fi
done
if [ ${#pairs[@]} -gt 0 ]; then
  java -cp "$T/jetifier/*" tools/Jetify.java "${pairs[@]}"
fi

# 2. unpack each AAR (again only when it changed), classes to the class path
unpack() { # aar dest-classes
  local aar=$1 cls=$2 n d sum
  n=$(basename "$aar" .aar); d="$T/aar/x/$n"
  [ -f "$T/aar/jetified/$n.aar" ] && aar="$T/aar/jetified/$n.aar"
  sum=$(cksum < "$aar")
  if [ ! -f "$d/.sum" ] || [ "$(cat "$d/.sum")" != "$sum" ] || [ ! -f "$cls/.$n" ]; then
    rm -rf "$d"; mkdir -p "$d"; x "$aar" "$d"
    [ -f "$d/classes.jar" ] && x "$d/classes.jar" "$cls"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && x "$j" "$cls"; done
    echo "$sum" > "$d/.sum"; touch "$cls/.$n"
    fix_res "$d/res"
  fi
  echo "$d"
}
fix_res() {
  local r=$1
  [ -d "$r" ] || return 0
  find "$r" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"\s*/>#<attr name="\1"/>#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"\s*/>#<attr name="\1"/>#g'
  find "$r" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

main_dirs=(); test_dirs=()
for aar in "$T"/aar/main/*.aar; do [ -f "$aar" ] && main_dirs+=("$(unpack "$aar" "$T/classes")"); done
for aar in "$T"/aar/test/*.aar; do [ -f "$aar" ] && test_dirs+=("$(unpack "$aar" "$T/test-classes")"); done
# henson 2.0.2: its POM names a parent the registry lacks; dependency-plugin 2.8's get fetches the jar alone
H="$M2/com/f2prateek/dart/henson/2.0.2/henson-2.0.2.jar"
[ -f "$H" ] || mvn -B -q org.apache.maven.plugins:maven-dependency-plugin:2.8:get -Dartifact=com.f2prateek.dart:henson:2.0.2 -Dtransitive=false
x "$M2/com/f2prateek/dart/henson/2.0.2/henson-2.0.2.jar" "$T/classes"
# unpacked dirs of AARs no longer copied
for d in "$T"/aar/x/*/; do n=$(basename "$d"); [ -f "$T/aar/main/$n.aar" ] || [ -f "$T/aar/test/$n.aar" ] || rm -rf "$d"; done

# 3. aapt
args=(-S src/main/res); pkgs=(); assets=()
[ -d src/main/assets ] && assets+=(-A src/main/assets)
for d in "${main_dirs[@]}"; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^com.welrato.safecharge$' | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" "${assets[@]}" \
  -I "$FW" -J "$T/generated-sources/aapt" --extra-packages "$extra" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
# Written by tools/resources.sh. Read by Robolectric's RobolectricTestRunner.
android_merged_manifest=src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.welrato.safecharge
PROPS
echo "resources.sh: ${#main_dirs[@]} main AARs, ${#test_dirs[@]} test AARs -> $T/resources.ap_"

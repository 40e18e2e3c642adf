#!/usr/bin/env bash
# Runs before the compile: unpacks the AARs that Maven copied to target/aars (their res/, and their classes.jar
# into target/classes, which the compile and the tests have on their class path),
# runs Debian's aapt over src/main/res and the AARs' res/ to make R for the app and for every package
# whose R the code or its libraries read (compiled here), and the resource package that Robolectric loads;
# then writes the compile's includes: the files of src/main/java that it takes, and stubs/.
#   $1 = part: the set listed in build/sources/*.txt;  all: every file of src/main/java
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/aar" "$t/generated-sources/r"

# The app's own packages whose R the code imports (the tracked R copies name them).
extra=com.brirenia.letsfit.settings:com.brirenia.letsfit.activitydata:com.brirenia.letsfit.rentafen
extra=$extra:com.brirenia.common.ui:com.brirenia.common:com.brirenia.trend:com.brirenia.honfit.healthcard
extra=$extra:com.brirenia.letsfit.medal:com.brirenia.letsfit.theme:com.brirenia.account:com.brirenia.customcamera
extra=$extra:com.brirenia.datamining:com.brirenia.jump.wolai:com.brirenia.melteto.velletec:com.brirenia.thirdauth
extra=$extra:com.brirenia.zxinglibrary:com.hb.devices:com.hb.scale:com.melteto.iw2:com.melteto.scales
extra=$extra:com.melteto.sw:com.melteto.zh:com.selrovik.com:com.selrovik.idoo:com.selrovik.scales
extra=$extra:com.zoho.livechat.android:androidx.databinding.library

res=()
for f in "$t"/aars/*.aar; do
  n=$(basename "$f" .aar)
  d=$t/aar/$n
  if [ ! -f "$d/AndroidManifest.xml" ] || [ "$f" -nt "$d/AndroidManifest.xml" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    rm -f "$t/classes/.aars"
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  extra=$extra:$pkg
done

if [ ! -f "$t/classes/.aars" ]; then
  mkdir -p "$t/classes"
  for j in "$t"/aar/*/classes.jar "$t"/aar/*/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"
  done
  # SmartRefreshLayout and ARouter were built against the old support library: point them at AndroidX.
  java build/Jetify.java "$t/classes/com/scwang" "$t/classes/com/alibaba/android"
  touch "$t/classes/.aars"
fi

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_"

# R goes straight to target/classes: the tracked R copies share its paths, so it can't be a source root.
h=$(md5sum < "$t/generated-sources/r/com/brirenia/letsfit/R.java")
if [ "$h" != "$(cat "$t/classes/.r" 2>/dev/null)" ]; then
  find "$t/generated-sources/r" -name '*.java' > "$t/r-sources.txt"
  javac -J-Xmx4g -nowarn -encoding UTF-8 -d "$t/classes" "@$t/r-sources.txt"
  echo "$h" > "$t/classes/.r"
fi

# The compile's includes: the listed set (or all of src/main/java but the R copies), the stubs and the
# classes that protoc generated. The device stand-ins (stubs/devices) run on Robolectric: the tests compile them.
if [ "${1:-part}" = all ]; then
  (cd src/main/java && find . -name '*.java' ! -name 'R.java' ! -name 'R$*.java' | sed 's|^\./||')
else
  sed '/^\s*$/d; s|^src/main/java/||' build/sources/*.txt
fi > "$t/sources.txt"
for d in stubs "$t/generated-sources/protobuf/java"; do
  [ -d "$d" ] && (cd "$d" && find . -path ./devices -prune -o -name '*.java' -print | sed 's|^\./||') >> "$t/sources.txt"
done
mkdir -p "$t/no-sourcepath"
# Maven reads "$$" in a plugin's setting as an escaped "$": each "$" of a name is matched by "?"
printf 'build.includes=%s\n' "$(sort -u "$t/sources.txt" | sed 's/\$/?/g' | paste -sd, -)" > "$t/sources.properties"

#!/bin/bash
# Called by maven-antrun-plugin in generate-sources: android-prepare.sh <basedir> <target>
# 1. copies each AAR's classes.jar (+ libs/*.jar) contents into target/classes (test AARs -> target/test-classes)
# 2. runs Debian's aapt 10 on app res + every AAR's res -> R.java (app + --extra-packages) and target/resources.ap_
set -euo pipefail
B=$1; T=$2
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

explode() { # $1 = folder of .aar files -> $2 = folder with one subfolder per AAR
  rm -rf "$2"; mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    d="$2/$(basename "$f" .aar)"; mkdir -p "$d"
    (cd "$d" && jar xf "$f")
  done
}
explode "$T/aar-files" "$T/aars"
# aapt 10 rejects a format= on a framework attr inside declare-styleable (aapt2 allows it;
# constraintlayout 2.x has <attr format="float" name="android:alpha"/>): drop the format
sed -i -E 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g; s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
  "$T"/aars/*/res/values*/*.xml 2>/dev/null || true
# aapt 10 knows no <id> tag in values (savedstate 1.1, lifecycle 2.3): write it as an item
sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$T"/aars/*/res/values/*.xml 2>/dev/null || true
# aapt 10 needs an id to exist before "@id/x" is used (aapt2 does not): material >= 1.3 layouts
sed -i 's#"@id/#"@+id/#g' "$T"/aars/*/res/layout*/*.xml 2>/dev/null || true
explode "$T/test-aar-files" "$T/test-aars"

unjar() { # $1 = folder of unpacked AARs, $2 = destination classes folder
  mkdir -p "$2"
  [ -d "$1" ] || return 0
  for j in "$1"/*/classes.jar "$1"/*/libs/*.jar; do
    [ -f "$j" ] || continue
    (cd "$2" && jar xf "$j")
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
unjar "$T/aars" "$T/classes"
unjar "$T/test-aars" "$T/test-classes"

GEN=$T/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
res=(-S "$B/src/main/res")          # app first: first -S wins
pkgs=()
for a in "$T"/aars/*/; do
  [ -d "$a/res" ] && res+=(-S "$a/res")
  [ -s "$a/R.txt" ] || continue     # no resources -> the library has no R class
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
assets=()                           # src/main/assets (Lottie files the screens load) into the apk
[ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" -I "$FW" \
  -J "$GEN" --extra-packages "$extra" \
  -F "$T/resources.ap_" "${assets[@]}" "${res[@]}"

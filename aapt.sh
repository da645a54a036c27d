#!/bin/bash
# Run by Maven: unpacks the aars into target/classes, then makes R and the resource table with aapt.
set -e
cd "$(dirname "$0")/target"
rm -rf aars r && mkdir -p aars r classes
res=(-S ../src/main/res) pkgs=
for a in aar/*.aar; do
  d=aars/$(basename "$a" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "../../$a")
  [ -f "$d/classes.jar" ] && (cd classes && jar xf "../$d/classes.jar")
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=${pkgs:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" -J r -F resources.ap_

#!/bin/bash
# Unpacks the AARs that copy-dependencies left in target/aar (main) and target/aar-test (tests),
# puts their classes on the class paths, and has aapt make the R classes and target/resources.ap_.
set -e
cd "$(dirname "$0")/../.."
rm -rf target/aarx target/gen
mkdir -p target/classes target/test-classes target/gen
res=() pkgs=()
for a in target/aar/*.aar target/aar-test/*.aar; do
    d=target/aarx/$(basename "$(dirname "$a")")/$(basename "$a" .aar)
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
    classes=target/classes; [[ $a == target/aar-test/* ]] && classes=target/test-classes
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $classes -x 'META-INF/*'
    [[ $a == target/aar-test/* ]] && continue
    [ -d "$d/res" ] && res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J target/gen -F target/resources.ap_

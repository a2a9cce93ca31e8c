#!/usr/bin/env bash
# Prepares the Android libraries that maven-dependency-plugin copied to target/: rewrites those
# built against the support library to AndroidX (build/Jetify.java), unpacks the AARs (their
# classes go into target/classes, so both compilers and the tests see them), then runs Debian's
# aapt once over the app's res and every AAR's res: it writes each R class the code imports into
# the compiled sources and the resource package (target/app.ap_) that Robolectric loads.
# Usage: build/android.sh <framework-res.apk>
set -euo pipefail
framework=$1
t=target
mkdir -p "$t/classes"
jet=() j=$t/jetifier
if [ ! -f "$j/arouter-compiler-jetified.jar" ]; then
  for lib in arouter-api refresh-layout-kernel refresh-header-classics refresh-footer-classics refresh-drawable-paint; do
    mv "$t/aar/$lib.aar" "$j/$lib.aar"
    jet+=("$j/$lib.aar" "$t/aar/$lib.aar")
  done
  java -cp "$j/*" build/Jetify.java "${jet[@]}" "$j/arouter-compiler.jar" "$j/arouter-compiler-jetified.jar"
fi
for aar in "$t"/test-aar/*.aar; do unzip -qo "$aar" -d "${aar%.aar}"; done
res=() pkgs=(com.velderex.newlife.common.base com.velderex.newlife.modul_home com.velderex.newlife.module_order
  com.velderex.newlife.moudle_user com.velderex.newlife.module_analysis com.tencent.bugly com.yuyh.library.imgsel
  com.huantansheng.easyphotos)
for aar in "$t"/aar/*.aar; do
  d=${aar%.aar}
  if [ ! -f "$d/AndroidManifest.xml" ]; then
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$t/classes"; fi
    done
  fi
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p "$t/src-main"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I "$framework" -J "$t/src-main" -F "$t/app.ap_" \
  --extra-packages "$(printf "%s\n" "${pkgs[@]}" | sort -u | paste -sd:)"

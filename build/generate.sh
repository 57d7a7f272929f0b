#!/usr/bin/env bash
# generate-sources: sources to build, AARs unpacked, then R and the resource table from Debian's aapt v1.
set -euo pipefail
base=${1:-$(pwd)}
cd "$base"
python3 build/prepare.py "$base"
# packages whose R the code imports, beside the app's and the AARs'
own=sg.bigo.ads:com.cylerix.android.battery:com.pelrivik.android.base:com.android.pelrivik.baseui:com.android.skyunion.baseui:com.pelrivik.android.language:com.android.igg.widget.fl:org.acra:com.mbridge.msdk.banner:com.appsflyer:com.jalvator.ads.adapter.max
res=()
while read -r d; do [ -n "$d" ] && res+=(-S "$d"); done < target/aapt/aar-res.txt
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --extra-packages "$own:$(cat target/aapt/aar-packages.txt)" \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -S target/aapt/extra-res "${assets[@]}" \
  -J target/generated-sources/r -F target/aapt/resources.ap_
cp src/main/AndroidManifest.xml target/aapt/AndroidManifest.xml

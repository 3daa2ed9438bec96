#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs that copy-dependencies left in target/aar, links the app's
# resources with theirs through Debian's aapt 1 (R classes and target/app.ap_, which Robolectric loads), and puts
# the AARs' classes into target/classes, since Maven puts no .aar on a classpath.
set -euo pipefail
aar=target/aar
mkdir -p target/classes target/r
for f in "$aar"/*.aar; do
  d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "../$(basename "$f")")
  [ -f "$d/classes.jar" ] && (cd target/classes && jar xf "../../$d/classes.jar")
  # aapt 1 reads neither <id name=".."/> nor a format on an android: attribute that is only redeclared
  [ -d "$d/res" ] && find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
done
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"/*/AndroidManifest.xml | sort -u | paste -sd:)
res=(-S src/main/res)
for d in "$aar"/*/res; do res+=(-S "$d"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" -A src/main/assets --extra-packages "$packages" -J target/r -F target/app.ap_
javac -nowarn -d target/classes $(find target/r -name R.java)

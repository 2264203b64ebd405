#!/usr/bin/env bash
# Build step called by the pom (generate-sources), from the project's root.
#   aapt.sh unpack : unzip the AARs, fix what aapt v1 can't read in their res/, and put their classes in
#                    target/classes (the refresh kernel's classes go through jarjar in the pom instead).
#   aapt.sh link   : compile src/main/res with every AAR's res into R (final ids) and target/resources.ap_.
set -e
cd target
if [ "$1" = unpack ]; then
  rm -rf aars classes/androidx classes/com/google
  mkdir -p aars generated-sources/r classes
  for f in aar-files/*.aar; do n=$(basename "$f" .aar); mkdir -p aars/$n; unzip -q -o "$f" -d aars/$n; done
  rm -rf aars/*/res/*-v3[0-9]*
  find aars -path '*/res/*' -name '*.xml' -print0 | xargs -0 sed -i -E \
    -e 's/<id name=/<item type="id" name=/g' \
    -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
    -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' \
    -e 's#<dimen name=("[^"]*")>([^<]*%)</dimen>#<item type="dimen" name=\1>\2</item>#g' \
    -e 's#"@id/#"@+id/#g'
  for j in $(ls aars/*/classes.jar aars/*/libs/*.jar 2>/dev/null | grep -v '^aars/refresh-'); do
    unzip -q -o "$j" -d classes
  done
  rm -rf classes/META-INF
else
  res=""; pkgs=""
  for a in aars/*; do
    [ -d $a/res ] && res="$res -S target/$a/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $a/AndroidManifest.xml | head -1)
    pkgs="$pkgs${pkgs:+:}$p"
  done
  cd ..
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$2" \
    -F target/resources.ap_ -J target/generated-sources/r -S src/main/res $res --extra-packages "$pkgs"
fi

#!/bin/bash
# Unpack AARs (classes -> target/[test-]classes), one aapt run -> R sources + resources.ap_, Robolectric test config.
set -e
T=$PWD/target M=$PWD/src/main/AndroidManifest.xml; X=$T/aars G=$T/generated-sources/r C=$T/test-classes/com/android/tools
mkdir -p $X $T/classes $C
pkg() { grep -o 'package="[^"]*"' $1 | head -1 | cut -d'"' -f2; }
tr : '\n' <$T/aars-main.txt | grep . >$X/main || true
tr : '\n' <$T/aars-test.txt | grep . | grep -vxFf $X/main >$X/test || true
S=() P=()
for a in $(cat $X/main $X/test); do
  d=$X/$(basename $a .aar) o=$T/classes
  grep -qxF $a $X/main || o=$T/test-classes
  if [ ! -e $d/.done ]; then
    rm -rf $d; unzip -qo $a -d $d
    for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $o; done
    [ ! -d $d/res ] || find $d/res -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    touch $d/.done
  fi
  [ ! -d $d/res ] || S+=(-S $d/res)
  [ ! -d $d/res -a ! -s $d/R.txt ] || P+=($(pkg $d/AndroidManifest.xml))
done
A=(); [ ! -d src/main/assets ] || A=(-A src/main/assets)
E=$(IFS=:; echo "${P[*]}")
rm -rf $G; mkdir -p $G
aapt package -f -m --auto-add-overlay -M $M -S src/main/res "${S[@]}" "${A[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $G -F $T/resources.ap_ ${E:+--extra-packages $E}
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' $T/resources.ap_ $M "$(pkg $M)" >$C/test_config.properties

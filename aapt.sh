# Resources for Robolectric (binary mode): unpack the AARs that maven-dependency-plugin copied to
# target/dependency, link them with the app's res and assets by Debian's aapt into target/res.apk, R.java into target/r.
T=target D=target/dependency F=target/fx
for f in $D/*.aar; do d=${f%.aar}; mkdir -p $d; (cd $d && jar xf ../${f##*/}); done
# aapt 1 rejects the <id name=".."/> form newer AARs use
sed -i 's/<id name=/<item type="id" name=/; s|</id>|</item>|' $D/*/res/values*/*.xml
# API 29's framework-res lacks android:attr/lStar (API 31); declare it with its real id in a stub include
mkdir -p $F/res/values $T/r
echo '<manifest package="android"/>' >$F/AndroidManifest.xml
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' >$F/res/values/a.xml
aapt package -f -x -M $F/AndroidManifest.xml -S $F/res -F $T/fx.apk || exit
S= P=
for d in $D/*/; do
  if [ -d $d/res ]; then S="$S -S $d/res"; fi
  if [ -s $d/R.txt ]; then P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $S \
  -I /usr/share/android-framework-res/framework-res.apk -I $T/fx.apk -J $T/r --extra-packages ${P#:} -F $T/res.apk 2>$T/aapt.log
r=$?; grep -v 'ResourceType W' $T/aapt.log >&2; exit $r

#!/bin/sh -e
npm ci
java -jar /usr/share/java/ivy.jar -retrieve 'target/lib/[artifact]-[revision].[ext]'
cd target
M=../src/main CAP=../node_modules/@capacitor/android/capacitor/src/main
PKGS=com.getcapacitor.android
for a in lib/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  [ -d $d/res ] && aapt2 compile --dir $d/res -o $d.zip
  PKGS=$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
CP=$(echo lib/*.jar lib/*/classes.jar | tr ' ' :)
aapt2 compile --dir $CAP/res -o cap.zip
aapt2 compile --dir $M/res -o app.zip
awk '/class [a-z]/{t=$5} / int /{n=$4; if(t=="style")gsub("_",".",n); print "com.calrevex.family:"t"/"n"="$6}' \
  $M/java/com/calrevex/family/R.java | tr -d ';' > ids.txt
aapt2 link -o app.apk -I lib/android-all-*.jar --manifest $M/AndroidManifest.xml -A $CAP/assets -A $M/assets --java gen \
  --extra-packages $PKGS --stable-ids ids.txt lib/*.zip cap.zip app.zip
rm gen/com/calrevex/family/R.java
javac -d classes -cp $CP $(find gen $CAP/java ../src -name '*.java')
java -cp classes:$CP:../src/test/resources org.junit.runner.JUnitCore com.calrevex.family.MainActivityTest

#!/usr/bin/env bash
# Run by maven-antrun-plugin in generate-sources with the paths of all AAR dependencies as arguments.
#  1. classes.jar (+ libs/*.jar) of every AAR -> target/classes (so kotlinc, javac and surefire see them)
#  2. Debian's aapt v1 compiles src/main/res + every AAR's res/ against the API-29 framework:
#     R.java for the app (all resources) and for every library package (its own R.txt symbols, final ids)
#     -> target/generated-sources/r,
#     resource APK for Robolectric -> target/resources.ap_, sample icon pack for the tests -> target/iconpack.apk
set -euo pipefail
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ] ||
  { echo "android.sh needs: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
T=target; A=$T/aars; OUT=$T/generated-sources/r; FW=/usr/share/android-framework-res/framework-res.apk
STAMP=$T/android.stamp
if [ -f $STAMP ] && [ -z "$(find pom.xml "$0" src/main/AndroidManifest.xml src/main/res src/main/assets src/test/iconpack -newer $STAMP | head -1)" ]; then
  echo "android.sh: up to date"; exit 0
fi
rm -rf $A $OUT; mkdir -p $A $OUT $T/classes
S=(-S src/main/res)
for f in "$@"; do
  d=$A/$(basename "$f" .aar); mkdir -p $d
  unzip -qo "$f" classes.jar 'libs/*.jar' 'res/*' R.txt AndroidManifest.xml -d $d 2>/dev/null || [ $? -eq 11 ]  # 11: nothing matched
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -x META-INF/MANIFEST.MF -d $T/classes 2>/dev/null || [ $? -eq 11 ]; done
  [ ! -d $d/res ] || S+=(-S $d/res)
done
# res/*-v30+ folders need a newer framework than API 29 (@android:color/system_*...): drop them
find $A -regex '.*/res/[^/]*-v[3-9][0-9]' -prune -exec rm -rf {} +
# aapt v1 predates some aapt2-era syntax of current AARs; rewrite the unpacked copies (all but lStar lossless):
# <id name=../> -> <item type="id" ../>; format= dropped on redeclared android: attrs; <macro>s expanded;
# ="@id/x" forward references -> "@+id/x"; <dimen>30%</dimen> -> fraction-typed dimen item;
# android:lStar (API 31) -> app:lStar, read by androidx.core as fallback.
find $A -path '*/res/*' -name '*.xml' | perl -e '
  my @f = map { chomp; $_ } <STDIN>; my (%m, %t);
  for my $f (@f) { open my $h, "<", $f or die; local $/; $t{$f} = <$h>;
    $m{$1} = $2 while $t{$f} =~ /<macro name="([^"]+)">(.*?)<\/macro>/gs; }
  for my $f (@f) { local $_ = $t{$f}; my $o = $_;
    s/\s*<macro name="[^"]+">.*?<\/macro>//gs;
    for my $i (1..5) { s/\@macro\/([\w.]+)/$m{$1}/g }
    s/<id name=/<item type="id" name=/g; s/<\/id>/<\/item>/g;
    s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g; s/<attr name="(android:[^"]+)" format="[^"]*"/<attr name="$1"/g;
    s/\s*<attr name="android:lStar"\s*\/>//g; s/="\@id\//="\@+id\//g unless $f =~ m{/values[^/]*/};
    s/<dimen name="([^"]+)">([-\d.]+%p?)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;
    if (s/android:lStar=/app:lStar=/g && !/xmlns:app=/) { s/<([A-Za-z][\w.:-]*)/<$1 xmlns:app="http:\/\/schemas.android.com\/apk\/res-auto"/ }
    if ($_ ne $o) { open my $h, ">", $f or die; print $h $_ } }'
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FW "${S[@]}" -A src/main/assets \
  --extra-packages com.lanneto.launcher -J $OUT --output-text-symbols $T -F $T/resources.ap_
# a sample icon pack (src/test/iconpack) that the tests install as another app -> target/iconpack.apk
aapt package -f -M src/test/iconpack/AndroidManifest.xml -I $FW -S src/test/iconpack/res -F $T/iconpack.apk
# one R class per library package with the symbols of its R.txt and the final ids of the merged table ($T/R.txt)
# (aapt's --extra-packages would copy the full R into every package: 70 x 3.4 MB of Java for javac)
for d in $A/*; do
  [ -s $d/R.txt ] || continue
  pkg=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
  [ "$pkg" != "$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | cut -d'"' -f2)" ] || continue
  mkdir -p $OUT/${pkg//.//} && perl -e '
    my ($all, $lib, $pkg) = @ARGV; my (%v, %by, %seen);
    open my $h, "<", $all or die; while (<$h>) { $v{"$2 $3"} = [$1, $4] if /^(int(?:\[\])?) (\w+) (\w+) (.*?)\s*$/ }
    open $h, "<", $lib or die; while (<$h>) { next unless /^int(?:\[\])? (\w+) (\w+) / and !$seen{"$1 $2"}++;
      my ($type, $name) = ($1, $2); (my $alt = $name) =~ s/_android_lStar$/_lStar/;  # lStar: see above
      my $e = $v{"$type $name"} // $v{"$type $alt"} or next; push @{$by{$type}}, [$name, @$e] }
    print "package $pkg;\n\npublic final class R {\n";
    for my $t (sort keys %by) { print "  public static final class $t {\n";
      print "    public static final $_->[1] $_->[0] = $_->[2];\n" for @{$by{$t}}; print "  }\n" }
    print "}\n"' $T/R.txt $d/R.txt $pkg > $OUT/${pkg//.//}/R.java
done
touch $STAMP

#!/bin/bash
# Compiles src/main/res + assets + AndroidManifest.xml into a resource apk with Debian's aapt (v1).
# Every resource that exists in res/ and is named in the hand-kept R.java gets exactly R.java's id,
# through a generated values/zz_public.xml. aapt's own R.java is not generated (no -J).
# usage: aapt-package.sh <project basedir> <output apk>
set -euo pipefail
base=$1 apk=$2
main=$base/src/main
rjava=$main/java/com/quarebex/busticket/R.java
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
work=$(dirname "$apk")
rm -rf "$work" && mkdir -p "$work"
res=$work/res                                   # copy of res/ plus the generated values files
cp -r "$main/res" "$res" && mkdir -p "$res/values"
# the weather city database ships as SQL text; raw/db_weather.db is built from it
mkdir -p "$res/raw" && rm -f "$res/raw/db_weather.db"
sqlite3 "$res/raw/db_weather.db" < "$main/sql/db_weather.sql"

# "type field value" for each int in R.java (styleable indexes and int[] skipped)
awk '/static final class/ { t = $5 }
     t != "styleable" && $4 == "int" && $6 == "=" { v = $7; sub(/;.*/, "", v); print t, $5, v }' \
    "$rjava" > "$work/r.txt"

# a public id must be declared (an @+id in a layout is not enough): declare every R.id
# that res/values*/ does not already declare with <item type="id">
cat "$res"/values*/*.xml | tr '\n' ' ' | grep -oE '<item [^>]*type="id"[^>]*>' \
  | grep -oE 'name="[^"]+"' | cut -d'"' -f2 > "$work/declared-ids.txt" || true
{ echo '<resources>'
  awk 'FILENAME == ARGV[1] { d[$1]; next }
       $1 == "id" && !($2 in d) { printf "  <item type=\"id\" name=\"%s\"/>\n", $2 }' "$work/declared-ids.txt" "$work/r.txt"
  echo '</resources>'; } > "$res/values/zz_ids.xml"

pack() { aapt package -f -M "$main/AndroidManifest.xml" -S "$res" -I "$fw" "$@"; }
# "type name field id" per resource of an apk; field is the R name (Theme.Foo -> Theme_Foo)
table() { aapt dump resources "$1" | awk '$1 == "spec" { split($4, a, /[:\/]/); sub(/:$/, "", a[3]);
            f = a[3]; gsub(/\./, "_", f); print a[2], a[3], f, $3 }'; }

# pass 1: which resources exist
pack -F "$work/pass1.ap_"
table "$work/pass1.ap_" > "$work/existing.txt"

# join on type+field -> "type name rjava-id" for the entries to pin
awk 'FILENAME == ARGV[1] { name[$1 " " $3] = $2; next }
     ($1 " " $2) in name { print $1, name[$1 " " $2], $3 }' "$work/existing.txt" "$work/r.txt" > "$work/pin.txt"
{ echo '<resources>'
  awk '{ printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", $1, $2, $3 }' "$work/pin.txt"
  echo '</resources>'; } > "$res/values/zz_public.xml"

# pass 2: the real apk, with assets
assets=(); if [ -d "$main/assets" ]; then assets=(-A "$main/assets"); fi
pack "${assets[@]}" -F "$apk"

# check that every pinned entry got R.java's id
table "$apk" | awk '{ print $1, $2, $4 }' | sort > "$work/final.txt"
while read -r t n v; do printf '%s %s 0x%08x\n' "$t" "$n" "$v"; done < "$work/pin.txt" | sort > "$work/expected.txt"
if comm -13 "$work/final.txt" "$work/expected.txt" | grep .; then
  echo "aapt-package: the ids above differ from R.java" >&2; exit 1
fi
unpinned=$(awk 'FILENAME == ARGV[1] { k[$1 " " $2]; next } !(($1 " " $3) in k) { print $1 "/" $2 }' "$work/r.txt" "$work/existing.txt")
echo "aapt-package: $(wc -l < "$work/pin.txt") of $(wc -l < "$work/r.txt") R.java ids pinned -> $apk"
if [ -n "$unpinned" ]; then echo "aapt-package: WARNING not in R.java (aapt picks the id):" $unpinned >&2; fi

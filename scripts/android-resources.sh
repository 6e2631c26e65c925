#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (see pom.xml). Stands in for the Android
# Gradle plugin's resource steps, with Debian's aapt (v1) and framework-res.apk (API 29):
#   1. unpack every AAR Maven resolved (lists written by dependency:build-classpath)
#      - classes.jar + libs/*.jar -> target/classes (test-only AARs -> target/test-classes)
#      - res/ -> copied, aapt2-only constructs rewritten for aapt v1 (fixes (a)-(f) below)
#      - assets/ -> one merged assets dir
#   2. with ANDROID_ALL_JAR set: an "API-35 symbol shim" package as a 2nd -I (see below);
#      without it, -v30+ resource folders of the AARs are dropped instead
#   3. aapt package: app res first, library res as overlays (--auto-add-overlay);
#      R.java for the app, resources.ap_ (+ R.txt) for Robolectric
#   4. an R class per library package: names from the AAR's R.txt, values from the app's R.txt
#   5. com/android/tools/test_config.properties for Robolectric's binary resources mode
# Env (from pom.xml): BASEDIR JAVA_SRC OUT CLASSES TEST_CLASSES GEN [ANDROID_ALL_JAR]
set -euo pipefail
: "${BASEDIR:?}" "${JAVA_SRC:?}" "${OUT:?}" "${CLASSES:?}" "${TEST_CLASSES:?}" "${GEN:?}"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: run scripts/install-deps.sh" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: run scripts/install-deps.sh" >&2; exit 1; }

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
INCLUDES=(-I "$FRAMEWORK_RES")
if [ -n "${ANDROID_ALL_JAR:-}" ]; then
  # "API-35 symbol shim": a package named android (id 0x01) that declares every public framework
  # symbol android-all's android.R has and framework-res.apk (API 29) lacks, at its real ID, with
  # a dummy value. With it as a second -I, aapt v1 can resolve android:lStar,
  # @android:color/system_* ... (XML attributes of those IDs are still dropped, with a warning).
  SHIM=$OUT/shim
  if [ ! -f "$SHIM/shim.apk" ] || [ "$ANDROID_ALL_JAR" -nt "$SHIM/shim.apk" ]; then
    rm -rf "$SHIM"; mkdir -p "$SHIM/res/values"
    for t in attr color dimen style drawable string id integer bool array fraction; do
      javap -constants -cp "$ANDROID_ALL_JAR" "android.R\$$t" 2>/dev/null |
        sed -n "s/.*public static final int \([A-Za-z0-9_]*\) = \(-\?[0-9]*\);/$t \1 \2/p"
    done > "$SHIM/new.txt"
    "$AAPT" dump resources "$FRAMEWORK_RES" 2>/dev/null |
      sed -n 's/.*spec resource 0x[0-9a-f]* android:\([a-z]*\)\/\([^:]*\):.*/\1 \2/p' | tr . _ > "$SHIM/old.txt"
    awk 'FNR == NR { have[$1 " " $2] = 1; next } !(($1 " " $2) in have) { printf "%s %s 0x%08x\n", $1, $2, $3 }' \
      "$SHIM/old.txt" "$SHIM/new.txt" > "$SHIM/missing.txt"
    echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$SHIM/AndroidManifest.xml"
    awk 'BEGIN { print "<resources>" } { printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", $1, $2, $3 } END { print "</resources>" }' \
      "$SHIM/missing.txt" > "$SHIM/res/values/public.xml"
    awk 'BEGIN { print "<resources>" }
      $1 == "attr"     { printf "  <attr name=\"%s\"/>\n", $2 }
      $1 == "color"    { printf "  <color name=\"%s\">#00000000</color>\n", $2 }
      $1 == "dimen"    { printf "  <dimen name=\"%s\">0dp</dimen>\n", $2 }
      $1 == "string"   { printf "  <string name=\"%s\"></string>\n", $2 }
      $1 == "bool"     { printf "  <bool name=\"%s\">false</bool>\n", $2 }
      $1 == "integer"  { printf "  <integer name=\"%s\">0</integer>\n", $2 }
      $1 == "id"       { printf "  <item type=\"id\" name=\"%s\"/>\n", $2 }
      $1 == "drawable" { printf "  <drawable name=\"%s\">#00000000</drawable>\n", $2 }
      $1 == "array"    { printf "  <array name=\"%s\"/>\n", $2 }
      $1 == "style"    { printf "  <style name=\"%s\"/>\n", $2 }
      END { print "</resources>" }' "$SHIM/missing.txt" > "$SHIM/res/values/values.xml"
    "$AAPT" package -f -x -M "$SHIM/AndroidManifest.xml" -S "$SHIM/res" -F "$SHIM/shim.apk"
  fi
  INCLUDES+=(-I "$SHIM/shim.apk")
fi
rm -rf "$OUT/aar" "$OUT/assets" "$GEN" "$JAVA_SRC" "$OUT/test-config" "$OUT/rtxt" "$OUT/r-missing.txt"
mkdir -p "$OUT/aar" "$OUT/assets" "$GEN" "$CLASSES" "$TEST_CLASSES" "$OUT/rtxt"

# Write <item type="id"> for every "@+id/x" under $1 into file $2. aapt v1 needs this for
# forward references (@id/x used before @+id/x) and for <public type="id"> of layout-only ids.
predeclare_ids() {
  local ids
  ids=$(grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$1" --include='*.xml' | sed 's#@+id/##' | sort -u || true)
  [ -n "$ids" ] || return 0
  mkdir -p "$(dirname "$2")"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    for id in $ids; do echo "  <item type=\"id\" name=\"$id\"/>"; done
    echo '</resources>'; } > "$2"
}

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
mapfile -t MAIN < <(split "$OUT/main-aars.txt")
mapfile -t ALL < <(split "$OUT/test-aars.txt")

is_main() { local a; for a in "${MAIN[@]}"; do [ "$a" = "$1" ] && return 0; done; return 1; }

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
predeclare_ids "$BASEDIR/src/main/res" "$OUT/aar/000-app-ids/res/values/ids.xml"
RES_ARGS=(-S "$BASEDIR/src/main/res")
[ -d "$OUT/aar/000-app-ids/res" ] && RES_ARGS+=(-S "$OUT/aar/000-app-ids/res")
PKGS=()
FULL_R_PKGS=()
i=0
for aar in "${ALL[@]}"; do
  i=$((i + 1))
  name=$(printf '%03d-%s' "$i" "$(basename "$aar" .aar)")
  d=$OUT/aar/$name
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true

  # --- classes: main AARs into target/classes, test-only AARs (androidx.test:monitor ...) into target/test-classes
  if is_main "$aar"; then dest=$CLASSES; else dest=$TEST_CLASSES; fi
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
  done

  is_main "$aar" || continue
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$OUT/assets/"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then
    PKGS+=("$pkg")
    # symbols this library's code may use (its R.txt); no R.txt -> full R from aapt
    if [ -f "$d/R.txt" ]; then cat "$d/R.txt" >> "$OUT/rtxt/$pkg.txt"; else FULL_R_PKGS+=("$pkg"); fi
  fi

  # --- resources: rewrite what only aapt2 accepts
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # (e) resources for API >= 30 (-v30 ... -v39 qualifiers) may name framework symbols the API-29
    #     framework-res.apk lacks (material >= 1.5: @android:color/system_*); drop them
    [ -n "${ANDROID_ALL_JAR:-}" ] || rm -rf "$d"/res/*-v3[0-9] "$d"/res/*-v3[0-9]-*
    # (a) <id name="x"/>  -> <item type="id" name="x"/>
    # (b) <attr format=".." name="android:x"/> inside declare-styleable -> no format (aapt v1: "already defined")
    # (c) <dimen>30%</dimen> -> <item type="dimen" format="fraction"> (material >= 1.6)
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%p?)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
    # (f) <macro name="m">v</macro> (aapt2 only, material >= 1.9): put v in place of every @macro/m
    if grep -rq '<macro ' "$d/res" --include='*.xml'; then
      grep -rhoE '<macro name="[^"]*">[^<]*</macro>' "$d/res" --include='*.xml' |
        sed -E 's#<macro name="([^"]*)">[[:space:]]*([^<]*[^<[:space:]])[[:space:]]*</macro>#\1\t\2#' > "$d/macros.tsv"
      find "$d/res" -name '*.xml' -exec perl -i -e '
        open(M, "<", shift) or die; my %m = map { chomp; split /\t/, $_, 2 } <M>; close M;
        while (<>) { next if /^\s*<macro name=/; for my $i (1..5) { s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge } print }
        ' "$d/macros.tsv" {} +
    fi
    # (d) aapt v1 cannot forward-reference "@id/x" before "@+id/x": predeclare every @+id of the library
    predeclare_ids "$d/res" "$d/res/values/zz_aapt1_ids.xml"
    RES_ARGS+=(-S "$d/res")
  fi
done
# jar metadata that must not end up in the class directories
for dest in "$CLASSES" "$TEST_CLASSES"; do
  rm -f "$dest/META-INF/MANIFEST.MF" "$dest"/META-INF/*.SF "$dest"/META-INF/*.RSA "$dest"/META-INF/*.DSA "$dest/module-info.class"
done
[ -d "$BASEDIR/src/main/assets" ] && cp -r "$BASEDIR/src/main/assets/." "$OUT/assets/"

EXTRA=$(printf '%s\n' "${FULL_R_PKGS[@]}" | awk 'NF && !seen[$0]++' | paste -sd: -)

# App res first: with several -S, the first directory wins; --auto-add-overlay adds library-only resources.
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  "${RES_ARGS[@]}" \
  -A "$OUT/assets" \
  "${INCLUDES[@]}" \
  -J "$GEN" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_" 2> "$OUT/aapt.log" || { cat "$OUT/aapt.log" >&2; exit 1; }

# Library R classes, as AGP makes them: each library's R.txt names, the app's final values.
for f in "$OUT"/rtxt/*.txt; do
  [ -f "$f" ] || continue
  pkg=$(basename "$f" .txt)
  mkdir -p "$GEN/${pkg//.//}"
  awk -v pkg="$pkg" -v missfile="$OUT/r-missing.txt" '
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$1 " " $2 " " $3] = v; next }
    NF < 4 || seen[$1 " " $2 " " $3]++ { next }
    {
      k = $1 " " $2 " " $3
      if (!(k in val)) { missing++; next }
      if (!($2 in body)) types[++nt] = $2
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " val[k] ";\n"
    }
    END {
      print "package " pkg ";"
      print "public final class R {"
      for (i = 1; i <= nt; i++) printf "  public static final class %s {\n%s  }\n", types[i], body[types[i]]
      print "}"
      # names its R.txt lists that the final table lacks (resources of older dependency versions,
      # or of dropped -v30+ folders): left out, as no code of this build should reach them
      if (missing) print pkg ": " missing " R.txt symbols not in the app table" >> missfile
    }' "$OUT/R.txt" "$f" > "$GEN/${pkg//.//}/R.java"
done

mkdir -p "$OUT/test-config/com/android/tools"
cat > "$OUT/test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_assets=$OUT/assets
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "android-resources: aapt warnings: $(grep -c . "$OUT/aapt.log" || true) (target/android/aapt.log)"
echo "android-resources: ${#ALL[@]} AARs, $(printf '%s\n' "${PKGS[@]}" | sort -u | wc -l) library R classes, resources.ap_ $(stat -c %s "$OUT/resources.ap_") bytes"

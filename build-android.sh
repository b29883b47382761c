#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs that it copied into target/aars, puts their
# classes into target/classes (test-only ones into target/test-classes), and has Debian's aapt
# build R and target/resources.ap_ from src/main/res and the AARs' resources.
set -euo pipefail
cd "$(dirname "$0")/target"
res=() packages=()
for aar in aars/main/*.aar aars/test/*.aar; do
    dir=${aar%.aar}
    classes=classes
    if [[ $aar == aars/test/* ]]; then
        # Maven copies the main AARs here too: only the test-only ones are left to unpack.
        [ -e "aars/main/${aar#aars/test/}" ] && continue
        classes=test-classes
    fi
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    [ "$classes" = classes ] || continue
    if [ -d "$dir/res" ]; then
        # aapt 1 knows no <id name="x"/>, which aapt2 writes into some AARs' values.
        find "$dir/res" -name '*.xml' -path '*/values*' \
            -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J generated-sources/r -F resources.ap_

#!/usr/bin/env python3
"""The Android part of the Maven build (see ANDROID-BUILD notes in README.md).

Run by Maven (exec-maven-plugin, generate-sources) from the project root with the path of Debian's
framework-res.apk. It puts the classes.jar of every unpacked AAR on the class paths (target/classes,
target/test-classes for test AARs), rewrites the AARs' res/ for aapt v1 into target/aar-res, links
them with src/main/res into target/resources.ap_, writes R for the app and every library package
into target/generated-sources/r, and writes Robolectric's test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = sys.argv[1]
TARGET = "target"
MANIFEST = "src/main/AndroidManifest.xml"


def aars(folder):
    """Unzips each AAR that Maven copied into target/<folder> into a folder of its own."""
    root = os.path.join(TARGET, folder)
    found = []
    for name in sorted(os.listdir(root)) if os.path.isdir(root) else []:
        if name.endswith(".aar"):
            out = os.path.join(root, name[:-4])
            if not os.path.isdir(out):
                with zipfile.ZipFile(os.path.join(root, name)) as z:
                    z.extractall(out)
            found.append(out)
    return found


def unpack_classes(aar, dest):
    stamp = os.path.join(aar, ".unpacked")
    if os.path.exists(stamp):
        return
    jars = [os.path.join(aar, "classes.jar")]
    libs = os.path.join(aar, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(dest, [n for n in z.namelist() if not n.startswith("META-INF/")])
    open(stamp, "w").close()


def rewrite(text, in_values):
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
    text = re.sub(r'\s*android:lStar="[^"]*"', "", text)
    text = re.sub(r'(<attr) format="[^"]*" (name="android:[^"]*")', r"\1 \2", text)
    text = re.sub(r'(<attr name="android:[^"]*") format="[^"]*"', r"\1", text)
    if in_values:
        text = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
    else:
        text = text.replace('"@id/', '"@+id/')
    return text


def copy_res(aar):
    src = os.path.join(aar, "res")
    dest = os.path.join(TARGET, "aar-res", os.path.basename(aar))
    if not os.path.isdir(src):
        return None
    if not os.path.isdir(dest):
        for folder, _, files in os.walk(src):
            out = os.path.join(dest, os.path.relpath(folder, src))
            os.makedirs(out, exist_ok=True)
            for name in files:
                path = os.path.join(folder, name)
                if name.endswith(".xml"):
                    with open(path, encoding="utf-8") as f:
                        text = rewrite(f.read(), os.path.basename(folder).startswith("values"))
                    with open(os.path.join(out, name), "w", encoding="utf-8") as f:
                        f.write(text)
                else:
                    shutil.copy(path, out)
    return dest


def package_of(aar):
    with open(os.path.join(aar, "AndroidManifest.xml"), encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def main():
    res_dirs, packages = [], []
    for aar in aars("aar"):
        unpack_classes(aar, os.path.join(TARGET, "classes"))
        res = copy_res(aar)
        if res:
            res_dirs.append(res)
            packages.append(package_of(aar))
    for aar in aars("aar-test"):
        unpack_classes(aar, os.path.join(TARGET, "test-classes"))
    gen = os.path.join(TARGET, "generated-sources", "r")
    os.makedirs(gen, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "-M", MANIFEST, "-S", "src/main/res"]
    for res in res_dirs:
        cmd += ["-S", res]
    cmd += ["--auto-add-overlay", "-I", FRAMEWORK, "-J", gen,
            "--extra-packages", ":".join(sorted(set(packages))),
            "-F", os.path.join(TARGET, "resources.ap_")]
    subprocess.run(cmd, check=True)
    # androidx.core's ColorStateListInflaterCompat reads R.styleable.ColorStateListItem_android_lStar,
    # whose attr (API 31) was dropped above: point it at the library's own lStar attr instead.
    for folder, _, files in os.walk(gen):
        if "R.java" in files:
            path = os.path.join(folder, "R.java")
            with open(path, encoding="utf-8") as f:
                text = f.read()
            text = re.sub(r"(public static final int ColorStateListItem_lStar = (\d+);)",
                          r"\1\n        public static final int ColorStateListItem_android_lStar = \2;", text)
            with open(path, "w", encoding="utf-8") as f:
                f.write(text)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.abspath(MANIFEST))
        f.write("android_resource_apk=%s\n" % os.path.abspath(os.path.join(TARGET, "resources.ap_")))
        f.write("android_custom_package=com.quasarix.otoreport\n")


if __name__ == "__main__":
    main()

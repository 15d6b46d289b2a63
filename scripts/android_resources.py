#!/usr/bin/env python3
"""Unpacks the resolved AARs and links the app's resources with Debian's aapt.

Usage: android_resources.py <target dir>. Reads <target>/aars.txt (written by
dependency:build-classpath), unzips each AAR's classes.jar and libs/*.jar into <target>/classes,
makes its res/ readable by aapt v1, then writes R for the app and each library package into
<target>/generated-sources/r and the resource package Robolectric reads into <target>/resources.ap_.
"""
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unzip_jar(data, classes):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith(".class") and not name.startswith("META-INF/"):
                jar.extract(name, classes)


def fix_res(res):
    """The AARs' resources are written for aapt2; these are the textual fixes aapt v1 needs."""
    for folder, _, files in os.walk(res):
        values = os.path.basename(folder).startswith("values")
        for name in files:
            if not name.endswith(".xml"):
                continue
            path = os.path.join(folder, name)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            if values:
                text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
                text = re.sub(r"<id name=\"([^\"]+)\">[^<]*</id>", r'<item type="id" name="\1"/>', text)
                text = re.sub(r"<attr [^>]*name=\"android:[^>]*>", strip_format, text)
                text = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe_attrs, text, flags=re.S)
            else:
                text = text.replace('"@id/', '"@+id/')
            with open(path, "w", encoding="utf-8") as f:
                f.write(text)


def strip_format(match):
    return re.sub(r"\s+format=\"[^\"]+\"", "", match.group(0))


def dedupe_attrs(match):
    seen = set()
    out = []
    for line in match.group(0).split("\n"):
        attr = re.search(r"<attr name=\"([^\"]+)\"", line)
        if attr and line.strip().endswith("/>"):
            if attr.group(1) in seen:
                continue
            seen.add(attr.group(1))
        out.append(line)
    return "\n".join(out)


def main():
    target = sys.argv[1]
    classes = os.path.join(target, "classes")
    aar_dir = os.path.join(target, "aar")
    r_dir = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(aar_dir, ignore_errors=True)
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    with open(os.path.join(target, "aars.txt")) as f:
        aars = [p for p in f.read().strip().split(os.pathsep) if p]

    res_dirs, packages = [], []
    for aar in aars:
        out = os.path.join(aar_dir, os.path.basename(aar)[:-4])
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
            for name in z.namelist():
                if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                    unzip_jar(z.read(name), classes)
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            fix_res(res)
            with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
                package = re.search(r"package=\"([^\"]+)\"", f.read()).group(1)
            # With the same resource in two folders the first wins: QMUI before the others.
            if "qmui" in aar:
                res_dirs.insert(0, res)
            else:
                res_dirs.append(res)
            packages.append(package)

    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"]
    for res in res_dirs:
        command += ["-S", res]
    command += ["-A", "src/main/assets", "-I", FRAMEWORK, "-J", r_dir,
                "--extra-packages", ":".join(packages), "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(command, check=True)


if __name__ == "__main__":
    main()

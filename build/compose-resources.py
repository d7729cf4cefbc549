#!/usr/bin/env python3
"""Lays out the compose resources that the generated accessors point at.

The accessors in src/main/java/melnoto/composeapp/generated/resources name every string by a byte
offset and length inside values[-zh-rCN]/strings.commonMain.cvr. This script reads those offsets,
takes the texts from src/main/composeResources/values[-zh-rCN]/strings.xml and writes each entry
(`string|KEY|` + base64 of the text, spaces appended to the text to fill the slot) exactly where
its accessor says. It fails when a text does not fit its slot, when a key has no text, or when a
drawable/font file that an accessor names is missing.

The finished tree composeResources/melnoto.composeapp.generated.resources/ (strings, drawables,
font) goes into <build>/assets (packed into the resource apk, read through the Android context)
and into <build>/classes (the library's class-path fallback).

Usage: compose-resources.py <project dir> <build dir>
"""
import base64
import glob
import os
import re
import shutil
import sys
import xml.etree.ElementTree as ET

NS = "melnoto.composeapp.generated.resources"
HEADER = b"version:0"  # 9 bytes, then a newline: the first entry starts at 10
LOCALES = {"values": "en", "values-zh-rCN": "zh"}


def fail(msg):
    sys.stderr.write("compose-resources: " + msg + "\n")
    sys.exit(1)


def strip_comments(text):
    text = re.sub(r"/\*.*?\*/", lambda m: "\n" * m.group(0).count("\n"), text, flags=re.S)
    return re.sub(r"//[^\n]*", "", text)


NUM = r"(-?[\d_]+)L?"
ITEM = re.compile(r"(values(?:-zh-rCN)?)/strings\.commonMain\.cvr\"\s*,\s*" + NUM + r"\s*,\s*" + NUM)
FILE_ITEM = re.compile(r"\"(?:\$\{MD\}|composeResources/" + re.escape(NS) + r"/)((?:drawable|font)[^\"]*)\"")


def read_accessors(src_dir):
    """key -> {folder: (offset, length)} for strings; set of files for drawables and fonts."""
    slots, files = {}, set()
    for path in sorted(glob.glob(os.path.join(src_dir, "*.kt"))):
        text = strip_comments(open(path, encoding="utf-8").read())
        ids = [(m.start(), m.group(1)) for m in re.finditer(r"\"string:([A-Za-z0-9_]+)\"", text)]
        for i, (pos, key) in enumerate(ids):
            seg = text[pos:ids[i + 1][0] if i + 1 < len(ids) else len(text)]
            items = {}
            for folder, off, size in ITEM.findall(seg):
                items[folder] = (int(off.replace("_", "")), int(size.replace("_", "")))
            if set(items) != set(LOCALES):
                fail("%s: string %s does not name both strings files" % (os.path.basename(path), key))
            if key in slots:
                fail("string %s is declared twice" % key)
            slots[key] = items
        files.update(FILE_ITEM.findall(text))
    return slots, files


def unescape(text):
    """The escapes of compose resources' strings.xml: \\n \\t \\' \\" \\\\ \\uXXXX."""
    def repl(m):
        c = m.group(1)
        if c.startswith("u"):
            return chr(int(c[1:], 16))
        return {"n": "\n", "t": "\t"}.get(c, c)
    return re.sub(r"\\(u[0-9a-fA-F]{4}|.)", repl, text)


def read_strings(path):
    texts = {}
    for el in ET.parse(path).getroot():
        if el.tag == "string":
            texts[el.get("name")] = unescape("".join(el.itertext()))
        elif el.tag in ("plurals", "string-array"):
            fail("%s: %s %s has no accessor form here" % (path, el.tag, el.get("name")))
    return texts


def layout(folder, slots, texts):
    entries = sorted((s[folder][0], s[folder][1], key) for key, s in slots.items())
    out = bytearray(HEADER + b"\n")
    errors = []
    for off, size, key in entries:
        if off < len(out):
            fail("%s: entry %s at %d overlaps the one before it" % (folder, key, off))
        if off > len(out):  # bytes no accessor points at
            out += b" " * (off - len(out) - 1) + b"\n"
        if key not in texts:
            errors.append("%s: no text for %s" % (folder, key))
            continue
        prefix = ("string|%s|" % key).encode()
        room = size - len(prefix)
        if room <= 0 or room % 4:
            fail("%s: slot of %s (%d bytes) cannot hold base64" % (folder, key, size))
        raw = texts[key].encode("utf-8")
        need = room // 4 * 3
        if len(raw) > need:
            errors.append("%s: text of %s is %d bytes, its slot holds %d" % (folder, key, len(raw), need))
            continue
        out += prefix + base64.b64encode(raw + b" " * (need - len(raw))) + b"\n"
    if errors:
        fail("\n  ".join(["texts that don't fit the accessors:"] + errors))
    return bytes(out)


def main():
    project, build = sys.argv[1], sys.argv[2]
    res_src = os.path.join(project, "src/main/composeResources")
    slots, files = read_accessors(os.path.join(project, "src/main/java", NS.replace(".", "/")))
    tree = {}
    for folder in LOCALES:
        texts = read_strings(os.path.join(res_src, folder, "strings.xml"))
        unknown = sorted(set(texts) - set(slots))
        if unknown:
            fail("%s/strings.xml has texts no accessor names: %s" % (folder, ", ".join(unknown[:20])))
        tree[folder + "/strings.commonMain.cvr"] = layout(folder, slots, texts)
    for rel in sorted(files):
        path = os.path.join(res_src, rel)
        if not os.path.isfile(path):
            fail("missing %s (named by an accessor)" % rel)
        tree[rel] = path
    for dest in ("assets", "classes"):
        root = os.path.join(build, dest, "composeResources", NS)
        shutil.rmtree(root, ignore_errors=True)
        for rel, content in tree.items():
            target = os.path.join(root, rel)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            if isinstance(content, bytes):
                with open(target, "wb") as f:
                    f.write(content)
            else:
                shutil.copyfile(content, target)
    print("compose-resources: %d strings, %d files" % (len(slots), len(files)))


if __name__ == "__main__":
    main()

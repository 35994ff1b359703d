#!/usr/bin/env python3
"""Writes <out>/res/values/public.xml: the ids of the given R.java for every resource that
src/main/res defines, so that aapt gives each resource the number the code was compiled with."""
import os, re, sys
from xml.sax.saxutils import quoteattr

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
R_JAVA = os.path.join(ROOT, "src/main/java/com/prirodor/activity/R.java")
RES = os.path.join(ROOT, "src/main/res")
out = sys.argv[1]

ids = {}
kind = None
for line in open(R_JAVA, encoding="utf-8"):
    m = re.search(r"public static final class (\w+)", line)
    if m:
        kind = m.group(1)
        continue
    m = re.search(r"public static final int (\w+) = (0x[0-9a-fA-F]+);", line)
    if m and kind != "styleable":
        ids[(kind, m.group(1))] = m.group(2)

defined = set()
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style", "attr": "attr"}
for folder in sorted(os.listdir(RES)):
    base = folder.split("-")[0]
    path = os.path.join(RES, folder)
    for name in sorted(os.listdir(path)):
        text = open(os.path.join(path, name), encoding="utf-8", errors="replace").read() \
            if name.endswith(".xml") else ""
        if base == "values":
            for tag, value in re.findall(r"<(\w+)\s+name=\"([^\"]+)\"", text):
                if tag in VALUE_TAGS:
                    defined.add((VALUE_TAGS[tag], value))
            for kind_, value in re.findall(r"<item\s+type=\"(\w+)\"\s+name=\"([^\"]+)\"", text):
                defined.add((kind_, value))
            for value in re.findall(r"<item\s+name=\"([^\"]+)\"\s+type=\"(\w+)\"", text):
                defined.add((value[1], value[0]))
        else:
            defined.add((base, os.path.splitext(name.split(".9.")[0])[0]))
        defined.update(("id", i) for i in re.findall(r"@\+id/(\w+)", text))

missing = sorted(d for d in defined if (d[0], d[1].replace(".", "_")) not in ids)
if missing:
    sys.exit("res/ defines what the given R.java does not hold: %s" % missing)

os.makedirs(os.path.join(out, "res/values"), exist_ok=True)
with open(os.path.join(out, "res/values/public.xml"), "w", encoding="utf-8") as f:
    f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
    for kind_, name in sorted(defined):
        if kind_ == "id":
            f.write("  <item type=\"id\" name=%s/>\n" % quoteattr(name))
        f.write("  <public type=\"%s\" name=%s id=\"%s\"/>\n"
                % (kind_, quoteattr(name), ids[(kind_, name.replace(".", "_"))]))
    f.write("</resources>\n")

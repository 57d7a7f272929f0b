#!/usr/bin/env python3
"""Build step (generate-sources): copies the sources that build/excluded.txt does not list to
target/src, unpacks each AAR (classes.jar to the class path, res/ for aapt) and rewrites the
aapt2-era AAR resources that Debian's aapt v1 can't read. Usage: prepare.py BASEDIR"""
import os, re, shutil, sys, zipfile, glob

base = sys.argv[1]
tgt = os.path.join(base, 'target')

# 1. sources minus the exclusion list
excluded = set()
for line in open(os.path.join(base, 'build/excluded.txt')):
    line = line.split('#', 1)[0].strip()
    if line:
        excluded.add(line)
src, out = os.path.join(base, 'src/main/java'), os.path.join(tgt, 'src')
shutil.rmtree(out, ignore_errors=True)
for root, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), src)
        if rel in excluded:
            continue
        os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(root, f), os.path.join(out, rel))

# 2. AARs: classes.jar (+ libs/*.jar) unpacked to the class path, res/ kept for aapt
def unpack(kind, classes):
    dirs = []
    for aar in sorted(glob.glob(os.path.join(tgt, 'aars', kind, '*.aar'))):
        d = aar[:-4]
        if not os.path.isdir(d):
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
            if os.path.isdir(os.path.join(d, 'res')):
                sanitize(os.path.join(d, 'res'))
        # a relocated copy of the classes (see pom.xml's antrun) takes the place of classes.jar
        reloc = os.path.join(tgt, 'reloc', os.path.basename(d) + '.jar')
        main_jar = reloc if os.path.exists(reloc) else os.path.join(d, 'classes.jar')
        for jar in [main_jar] + glob.glob(os.path.join(d, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if (n.endswith('.class') and not n.startswith('META-INF')
                                or n.startswith('META-INF/') and (n.endswith('.kotlin_module')
                                    or n.startswith('META-INF/services/') and not n.endswith('/'))) \
                                and not os.path.exists(os.path.join(classes, n)):
                            z.extract(n, classes)
        dirs.append(d)
    return dirs

FRAMEWORK_ATTRS = None
def sanitize(res):
    # res dirs for API 30+ qualifiers: framework-res.apk here is API 29
    for d in glob.glob(os.path.join(res, '*')):
        m = re.search(r'-v(\d+)', os.path.basename(d))
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(d)
    macros = {}
    vals = glob.glob(os.path.join(res, 'values*', '*.xml'))
    for f in vals:
        for name, body in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding='utf-8').read(), re.S):
            macros[name] = body.strip()
    for f in glob.glob(os.path.join(res, '*', '*.xml')):
        s = t = open(f, encoding='utf-8').read()
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<macro name="[^"]+">.*?</macro>', '', s, flags=re.S)
        for _ in range(3):
            s = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        s = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
        s = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:\w+")', r'<attr \1', s)
        s = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r'\1', s)
        s = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar"/>', s)
        if '/layout' in f:
            s = re.sub(r'"@id/', '"@+id/', s)
        def dedupe(m):
            seen, out = set(), []
            for a in re.findall(r'<attr[^>]*?(?:/>|>.*?</attr>)', m.group(2), re.S):
                n = re.search(r'name="([^"]+)"', a).group(1)
                if n not in seen:
                    seen.add(n)
                    out.append(a)
            return m.group(1) + '\n'.join(out) + m.group(3)
        s = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', dedupe, s, flags=re.S)
        if s != t:
            open(f, 'w', encoding='utf-8').write(s)

os.makedirs(os.path.join(tgt, 'classes'), exist_ok=True)
os.makedirs(os.path.join(tgt, 'test-classes'), exist_ok=True)
main = unpack('main', os.path.join(tgt, 'classes'))
unpack('test', os.path.join(tgt, 'test-classes'))
extra = os.path.join(tgt, 'aapt', 'extra-res', 'values')
os.makedirs(extra, exist_ok=True)
# attrs that a styleable names but no AAR defines (aapt2 allows it, aapt v1 doesn't)
defined, named = {'android_lStar'}, set()
for d in main:
    for f in glob.glob(os.path.join(d, 'res', 'values*', '*.xml')):
        text = open(f, encoding='utf-8').read()
        for a in re.findall(r'<attr\b[^>]*>', re.sub(r'<declare-styleable.*?</declare-styleable>', '', text, flags=re.S)):
            defined.add(re.search(r'name="([^"]+)"', a).group(1))
        for a in re.findall(r'<attr\b[^>]*>', text):
            n = re.search(r'name="([^"]+)"', a).group(1)
            if n.startswith('android:'):
                continue
            if 'format=' in a or not a.endswith('/>'):
                defined.add(n)
            named.add(n)
# styleables of only android: attrs, which aapt v1 drops from an AAR's own res dir
own = []
for d in main:
    for f in glob.glob(os.path.join(d, 'res', 'values', '*.xml')):
        for m in re.finditer(r'<declare-styleable.*?</declare-styleable>', open(f, encoding='utf-8').read(), re.S):
            if not re.search(r'<attr\b[^>]*\bname="(?!android:)', m.group(0)):
                own.append(m.group(0))
with open(os.path.join(extra, 'attrs.xml'), 'w') as f:
    f.write('<resources>\n<attr name="android_lStar" format="float"/>\n' + '\n'.join(own) + '\n')
    for n in sorted(named - defined):
        f.write('<attr name="%s" format="reference|dimension|integer|string|color|boolean|float"/>\n' % n)
    f.write('</resources>\n')
pkgs = []
for d in main:
    if os.path.isdir(os.path.join(d, 'res')) or True:
        m = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read())
        if m and m.group(1) not in pkgs:
            pkgs.append(m.group(1))
with open(os.path.join(tgt, 'aapt', 'aar-res.txt'), 'w') as f:
    f.write('\n'.join(os.path.join(d, 'res') for d in main if os.path.isdir(os.path.join(d, 'res'))))
with open(os.path.join(tgt, 'aapt', 'aar-packages.txt'), 'w') as f:
    f.write(':'.join(pkgs))

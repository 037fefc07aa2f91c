#!/usr/bin/env python3
"""Rewrites the exclude list in pom.xml: every file of src/main/java that does not
compile yet, found by compiling the rest again until no error is left.
Run `mvn generate-sources` first (it unpacks the AARs and makes R)."""
import glob, os, re, subprocess, sys, tempfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
cpfile = os.path.join(tempfile.mkdtemp(), 'cp.txt')
subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.includeScope=compile',
                '-Dmdep.outputFile=' + cpfile], check=True)
cp = ':'.join([open(cpfile).read().strip()] + glob.glob('target/aars/unpacked/*/classes.jar')
              + glob.glob('target/aars/unpacked/*/libs/*.jar'))

def sources(d):
    return sorted(os.path.join(p, f) for p, _, fs in os.walk(d) for f in fs if f.endswith('.java'))

always = sources('stubs') + sources('target/generated-sources/r')
candidates = sources('src/main/java')
excluded = set()
out = tempfile.mkdtemp()
while True:
    todo = [s for s in candidates if s not in excluded] + always
    listing = os.path.join(out, 'sources.txt')
    open(listing, 'w').write('\n'.join(todo))
    r = subprocess.run(['javac', '-proc:none', '--release', '8', '-nowarn', '-Xmaxerrs', '100000',
                        '-d', os.path.join(out, 'classes'), '-cp', cp, '@' + listing],
                       capture_output=True, text=True)
    bad = {os.path.relpath(m.group(1)) for m in re.finditer(r'^(\S+\.java):\d+: error', r.stderr, re.M)}
    print(f'{len(todo)} sources, errors in {len(bad)} files', flush=True)
    if not bad:
        if r.returncode:
            sys.exit(r.stderr)
        break
    if bad - set(candidates):
        sys.exit('stubs/ or R does not compile:\n' + r.stderr[:5000])
    excluded |= bad

lines = ''.join(f'            <exclude>{os.path.relpath(s, "src/main/java").replace("$", "?")}</exclude>\n'
                for s in sorted(excluded))
pom = open('pom.xml').read()
pom = re.sub(r'(<!-- EXCLUDES:[^\n]*\n)(.*?)(\s*</excludes>)', lambda m: m.group(1) + lines.rstrip('\n') + m.group(3),
             pom, count=1, flags=re.S)
open('pom.xml', 'w').write(pom)
print(f'{len(candidates) - len(excluded)} of {len(candidates)} files of src/main/java in the build')

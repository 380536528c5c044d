#!/usr/bin/env python3
"""Writes the ViewBinding classes that the tree lacks (build step, run by build/prepare.py).

Usage: gen_bindings.py <basedir> <outdir>

For each layout in <basedir>/src/main/res/layout without a checked-in
com/talbelix/music/databinding/<Name>Binding.java, writes <outdir>/com/talbelix/music/databinding/<Name>Binding.java
in the shape of the checked-in ones: the root, one field per view with an id, a field of the included layout's
binding for each <include> with an id, inflate(...) and bind(View).
"""
import os
import re
import sys
import xml.etree.ElementTree as ET

ANDROID = '{http://schemas.android.com/apk/res/android}'
TOOLS = '{http://schemas.android.com/tools}'
PKG = 'com.talbelix.music'
BINDING_PKG = PKG + '.databinding'
VIEW_PKG = {'View', 'ViewStub', 'SurfaceView', 'TextureView', 'ViewGroup'}
WEBKIT_PKG = {'WebView'}


def class_name(layout):
    return ''.join(p[:1].upper() + p[1:] for p in layout.split('_') if p) + 'Binding'


def field_name(view_id):
    parts = [p for p in view_id.split('_') if p]
    return parts[0] + ''.join(p[:1].upper() + p[1:] for p in parts[1:]) if parts else view_id


def view_class(el):
    tag = el.tag
    if tag == 'view':
        tag = el.get('class', 'View')
    if '.' in tag:
        return tag
    if tag in VIEW_PKG:
        return 'android.view.' + tag
    if tag in WEBKIT_PKG:
        return 'android.webkit.' + tag
    return 'android.widget.' + tag


def parse_id(value):
    """'@+id/x' -> ('R.id.x', 'x'); '@android:id/x' -> ('android.R.id.x', 'x')."""
    if not value:
        return None
    m = re.match(r'@\+?(android:)?id/(\w+)$', value.strip())
    if not m:
        return None
    return ('android.R.id.' if m.group(1) else 'R.id.') + m.group(2), m.group(2)


class Layout:
    def __init__(self, name, path):
        self.name = name
        self.tree = ET.parse(path)
        self.root = self.tree.getroot()
        self.is_merge = self.root.tag == 'merge'
        self.is_data = self.root.tag == 'layout'
        self.ignored = (self.root.get(TOOLS + 'viewBindingIgnore') or '').lower() == 'true'


def collect(layouts, layout):
    """Fields in the order of their names: (name, type, rid, kind) with kind view/root/include/mergeinclude."""
    fields = {}
    root = layout.root

    def visit(el, is_root):
        if el.tag in ('requestFocus', 'tag'):
            return
        if el.tag == 'include':
            ref = el.get('layout', '')
            m = re.match(r'@layout/(\w+)$', ref)
            parsed = parse_id(el.get(ANDROID + 'id'))
            if m:
                inc = m.group(1)
                inc_layout = layouts.get(inc)
                merge = inc_layout is not None and inc_layout.is_merge
                if parsed and not merge:
                    rid, vid = parsed
                    fields.setdefault(field_name(vid), (class_name(inc), rid, 'include'))
                elif parsed and merge:
                    rid, vid = parsed
                    fields.setdefault(field_name(vid), (class_name(inc), rid, 'mergeinclude'))
            return
        if el.tag not in ('merge',):
            parsed = parse_id(el.get(ANDROID + 'id'))
            if parsed:
                rid, vid = parsed
                fields.setdefault(field_name(vid), (view_class(el), rid, 'root' if is_root else 'view'))
        for child in el:
            visit(child, False)

    visit(root, True)
    return [(n,) + fields[n] for n in sorted(fields)]


def simple(fq):
    return fq.rsplit('.', 1)[-1]


def generate(layouts, layout, existing):
    cls = class_name(layout.name)
    fields = collect(layouts, layout)
    root_type = 'android.view.View' if layout.is_merge else view_class(layout.root)

    used = {'android.view.LayoutInflater', 'android.view.View', 'android.view.ViewGroup',
            'androidx.annotation.NonNull', 'androidx.viewbinding.ViewBinding', PKG + '.R', root_type}
    if not layout.is_merge:
        used.add('androidx.annotation.Nullable')
    else:
        used.add('java.util.Objects')
    if any(k in ('view', 'include') for _, _, _, k in fields):
        used.add('androidx.viewbinding.ViewBindings')
    for _, t, _, k in fields:
        used.add(t if '.' in t else BINDING_PKG + '.' + t)
    # simple names that are unique among the used classes are imported; the rest stay qualified
    by_simple = {}
    for fq in used:
        by_simple.setdefault(simple(fq), set()).add(fq)
    imported = {fq for fq in used
                if len(by_simple[simple(fq)]) == 1 and simple(fq) != cls
                and fq.rsplit('.', 1)[0] not in (BINDING_PKG, 'java.lang')}

    def ref(fq):
        if '.' not in fq:
            fq = BINDING_PKG + '.' + fq
        if fq in imported or fq.rsplit('.', 1)[0] == BINDING_PKG:
            return simple(fq)
        return fq

    out = ['package %s;' % BINDING_PKG, '']
    groups = {}
    for fq in sorted(imported):
        top = fq.split('.')[0]
        groups.setdefault(top, []).append(fq)
    order = ['android', 'androidx', 'com', 'org', 'java', 'javax']
    for top in sorted(groups, key=lambda t: (order.index(t) if t in order else len(order), t)):
        for fq in groups[top]:
            out.append('import %s;' % fq)
        out.append('')
    out.append('public final class %s implements ViewBinding {' % cls)
    out.append('  @NonNull')
    out.append('  private final %s rootView;' % ref(root_type))
    out.append('')
    for n, t, _, _ in fields:
        out.append('  @NonNull')
        out.append('  public final %s %s;' % (ref(t), n))
        out.append('')
    params = ['@NonNull %s rootView' % ref(root_type)] + ['@NonNull %s %s' % (ref(t), n) for n, t, _, _ in fields]
    out.append('  private %s(%s) {' % (cls, ', '.join(params)))
    out.append('    this.rootView = rootView;')
    for n, _, _, _ in fields:
        out.append('    this.%s = %s;' % (n, n))
    out.append('  }')
    out.append('')
    out.append('  @Override')
    out.append('  @NonNull')
    out.append('  public %s getRoot() {' % ref(root_type))
    out.append('    return rootView;')
    out.append('  }')
    out.append('')
    if layout.is_merge:
        out.append('  @NonNull')
        out.append('  public static %s inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {' % cls)
        out.append('    Objects.requireNonNull(parent, "parent");')
        out.append('    inflater.inflate(R.layout.%s, parent);' % layout.name)
        out.append('    return bind(parent);')
        out.append('  }')
    else:
        out.append('  @NonNull')
        out.append('  public static %s inflate(@NonNull LayoutInflater inflater) {' % cls)
        out.append('    return inflate(inflater, null, false);')
        out.append('  }')
        out.append('')
        out.append('  @NonNull')
        out.append('  public static %s inflate(@NonNull LayoutInflater inflater,' % cls)
        out.append('      @Nullable ViewGroup parent, boolean attachToParent) {')
        out.append('    View root = inflater.inflate(R.layout.%s, parent, false);' % layout.name)
        out.append('    if (attachToParent) {')
        out.append('      parent.addView(root);')
        out.append('    }')
        out.append('    return bind(root);')
        out.append('  }')
    out.append('')
    out.append('  @NonNull')
    out.append('  public static %s bind(@NonNull View rootView) {' % cls)
    lookups = [f for f in fields if f[3] in ('view', 'include')]
    args = ['(%s) rootView' % ref(root_type) if not layout.is_merge else 'rootView']
    body = []
    for n, t, rid, kind in fields:
        if kind == 'root':
            body.append('      %s %s = (%s) rootView;' % (ref(t), n, ref(t)))
            body.append('')
            args.append(n)
        elif kind == 'mergeinclude':
            body.append('      %s %s = %s.bind(rootView);' % (ref(t), n, ref(t)))
            body.append('')
            args.append(n)
        elif kind == 'view':
            body.append('      id = %s;' % rid)
            body.append('      %s %s = ViewBindings.findChildViewById(rootView, id);' % (ref(t), n))
            body.append('      if (%s == null) {' % n)
            body.append('        break missingId;')
            body.append('      }')
            body.append('')
            args.append(n)
        else:  # include
            body.append('      id = %s;' % rid)
            body.append('      View %s = ViewBindings.findChildViewById(rootView, id);' % n)
            body.append('      if (%s == null) {' % n)
            body.append('        break missingId;')
            body.append('      }')
            body.append('      %s binding_%s = %s.bind(%s);' % (ref(t), n, ref(t), n))
            body.append('')
            args.append('binding_' + n)
    ret = '      return new %s(%s);' % (cls, ', '.join(args))
    if lookups:
        out.append('    int id;')
        out.append('    missingId: {')
        out.extend(body)
        out.append(ret)
        out.append('    }')
        out.append('    String missingId = rootView.getResources().getResourceName(id);')
        out.append('    throw new NullPointerException("Missing required view with ID: ".concat(missingId));')
    else:
        out.append('    if (rootView == null) {')
        out.append('      throw new NullPointerException("rootView");')
        out.append('    }')
        out.extend(l[2:] for l in body)
        out.append(ret[2:])
    out.append('  }')
    out.append('}')
    return '\n'.join(out) + '\n'


def main():
    basedir, outdir = sys.argv[1], sys.argv[2]
    layout_dir = os.path.join(basedir, 'src', 'main', 'res', 'layout')
    checked_in = os.path.join(basedir, 'src', 'main', 'java', *BINDING_PKG.split('.'))
    existing = set(os.listdir(checked_in)) if os.path.isdir(checked_in) else set()
    layouts = {}
    for f in sorted(os.listdir(layout_dir)) if os.path.isdir(layout_dir) else []:
        if f.endswith('.xml'):
            layouts[f[:-4]] = Layout(f[:-4], os.path.join(layout_dir, f))
    target = os.path.join(outdir, *BINDING_PKG.split('.'))
    os.makedirs(target, exist_ok=True)
    count = 0
    for name, layout in layouts.items():
        cls = class_name(name)
        if cls + '.java' in existing or layout.is_data or layout.ignored:
            continue
        with open(os.path.join(target, cls + '.java'), 'w', encoding='utf-8') as fh:
            fh.write(generate(layouts, layout, existing))
        count += 1
    print('[gen_bindings] %d binding classes in %s' % (count, target))


if __name__ == '__main__':
    main()
